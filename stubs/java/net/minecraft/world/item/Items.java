// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items (host API): the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraftforge.registries.ForgeRegistries;

/** Each item is registered in ForgeRegistries.ITEMS under "minecraft:<name>". */
public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /** AMETHYST_SHARD */
    public static final Item f_151049_ = register("amethyst_shard", new Item(new Item.Properties()));
    /** ECHO_SHARD */
    public static final Item f_220224_ = register("echo_shard", new Item(new Item.Properties()));
    /** EMERALD */
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    /** DIAMOND */
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(new Item.Properties().m_41487_(1)));

    static {
        DIAMOND_PICKAXE.tags.add(ItemTags.f_271360_);
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
