// Stand-in for Minecraft 1.20.1's net.minecraft.tags.BlockTags (host API), written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Blocks carry their tags in Block.tags; Blocks fills them. */
public final class BlockTags {
    public static final TagKey<Block> f_144282_ =
            TagKey.create(Registries.BLOCK, new ResourceLocation("minecraft", "mineable/pickaxe"));

    private BlockTags() {
    }
}
