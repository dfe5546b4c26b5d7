// Stand-in for Forge's net.minecraftforge.registries.RegistryObject (host API), written from the mod's calls.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** A handle to an entry a DeferredRegister makes during registration. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    @Nullable
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /** Throws until the entry is registered. */
    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }

    public ResourceLocation getId() {
        return id;
    }

    void updateReference(T value) {
        this.value = value;
    }
}
