// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries (host API), written from the mod's calls.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** One registry per registry key; the named fields are the same objects getRegistry gives. */
public final class ForgeRegistries {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> REGISTRIES = new HashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make(Registries.BLOCK, "net.minecraft.world.level.block.Blocks");
    public static final IForgeRegistry<Item> ITEMS = make(Registries.ITEM, "net.minecraft.world.item.Items");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make(Registries.BLOCK_ENTITY_TYPE, null);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make(Registries.MENU, null);

    private ForgeRegistries() {
    }

    private static <T> ForgeRegistry<T> make(ResourceKey<Registry<T>> key, String vanillaClass) {
        ForgeRegistry<T> registry = new ForgeRegistry<>(key, vanillaClass);
        REGISTRIES.put(key, registry);
        return registry;
    }

    /** The registry for a key (made empty on first request for keys without a named field). */
    @SuppressWarnings("unchecked")
    public static synchronized <T> IForgeRegistry<T> getRegistry(ResourceKey<? extends Registry<T>> key) {
        ForgeRegistry<?> registry = REGISTRIES.get(key);
        if (registry == null) {
            registry = make((ResourceKey<Registry<T>>) key, null);
        }
        return (IForgeRegistry<T>) registry;
    }
}
