// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry (host API): the one IForgeRegistry implementation.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * A two-way map. When it has vanilla entries, the first lookup loads the vanilla class (Items,
 * Blocks), whose static initialiser registers them; registering alone never loads it.
 */
public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final ResourceKey<Registry<T>> registryKey;
    @Nullable
    private final String vanillaClass;
    private boolean vanillaLoaded;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<T>> registryKey, @Nullable String vanillaClass) {
        this.registryKey = registryKey;
        this.vanillaClass = vanillaClass;
    }

    private void loadVanilla() {
        if (vanillaLoaded || vanillaClass == null) {
            return;
        }
        vanillaLoaded = true;
        try {
            Class.forName(vanillaClass, true, ForgeRegistry.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Vanilla entries of " + registryKey.location() + " are missing", e);
        }
    }

    @Override
    public ResourceKey<Registry<T>> getRegistryKey() {
        return registryKey;
    }

    @Override
    @Nullable
    public ResourceLocation getKey(T value) {
        loadVanilla();
        return byValue.get(value);
    }

    @Override
    @Nullable
    public T getValue(ResourceLocation key) {
        loadVanilla();
        return byId.get(key);
    }

    /**
     * This stub never locks and never checks values: a value held under another id stays there
     * while getKey moves to the new id, where Forge rejects registering one value twice.
     */
    @Override
    public void register(ResourceLocation key, T value) {
        T old = byId.put(key, value);
        if (old != null) {
            byValue.remove(old);
        }
        byValue.put(value, key);
    }
}
