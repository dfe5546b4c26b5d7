// Stand-in for Minecraft 1.20.1's net.minecraft.tags.ItemTags (host API), written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Items carry their tags in Item.tags (Items tags its pickaxe). */
public final class ItemTags {
    public static final TagKey<Item> f_271360_ = TagKey.create(Registries.ITEM, new ResourceLocation("minecraft", "pickaxes"));

    private ItemTags() {
    }
}
