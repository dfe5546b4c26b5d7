// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks (host API), written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod names, plus air, water and two ores; each registered under "minecraft:<name>". */
public final class Blocks {
    public static final Block AIR = register("air", false, false);
    public static final Block WATER = register("water", false, false);
    public static final Block f_49991_ = register("lava", false, false);
    public static final Block f_50083_ = register("fire", false, false);
    public static final Block f_50084_ = register("soul_fire", false, false);
    public static final Block f_50128_ = register("cactus", false, false);
    public static final Block f_152499_ = register("powder_snow", false, false);
    public static final Block f_50450_ = register("magma_block", true, false);
    /**
     * A plain block here, so Level.setBlock makes no block entity for it, unlike Minecraft's
     * campfire.
     */
    public static final Block f_50683_ = register("campfire", true, false);
    public static final Block f_50684_ = register("soul_campfire", true, false);
    public static final Block f_50069_ = register("stone", true, true);
    public static final Block f_152550_ = register("deepslate", true, true);
    public static final Block f_152551_ = register("cobbled_deepslate", true, true);
    public static final Block IRON_ORE = register("iron_ore", true, true);
    public static final Block DIAMOND_ORE = register("diamond_ore", true, true);
    public static final Block f_50652_ = register("cobblestone", true, false);
    public static final Block f_50122_ = register("granite", true, false);
    public static final Block f_50228_ = register("diorite", true, false);
    public static final Block f_50334_ = register("andesite", true, false);
    public static final Block f_152496_ = register("tuff", true, false);
    public static final Block f_152497_ = register("calcite", true, false);
    public static final Block f_152537_ = register("dripstone_block", true, false);
    public static final Block f_50134_ = register("netherrack", true, false);
    public static final Block f_50137_ = register("basalt", true, false);
    public static final Block f_50730_ = register("blackstone", true, false);
    /**
     * Also a plain block here, while Minecraft's enchanting table has a block entity.
     */
    public static final Block f_50201_ = register("enchanting_table", true, false);

    private Blocks() {
    }

    /**
     * Blocks here differ only in solidity and one tag, while Minecraft also sets each one's
     * hardness, sounds, light and shape.
     */
    private static Block register(String name, boolean solid, boolean mineableWithPickaxe) {
        Block block = new Block(BlockBehaviour.Properties.of().solid(solid));
        if (mineableWithPickaxe) {
            block.tags.add(BlockTags.f_144282_);
        }
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
