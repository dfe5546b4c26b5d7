// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry (host API): ids to objects and back.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public interface IForgeRegistry<T> {
    ResourceKey<Registry<T>> getRegistryKey();

    /** The id of a registered value, or null. */
    @Nullable
    ResourceLocation getKey(T value);

    /** The value under an id, or null. */
    @Nullable
    T getValue(ResourceLocation key);

    /** Puts the value under the id (an existing entry under that id is replaced). */
    void register(ResourceLocation key, T value);
}
