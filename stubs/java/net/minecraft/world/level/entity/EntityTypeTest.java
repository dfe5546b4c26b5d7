// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.entity.EntityTypeTest (host API), written from the mod's calls.
package net.minecraft.world.level.entity;

import org.jetbrains.annotations.Nullable;

public interface EntityTypeTest<B, T extends B> {
    /** A test passing instances of the class (subclasses included). */
    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> type) {
        return value -> type.isInstance(value) ? type.cast(value) : null;
    }

    /** The value as T, or null when it fails the test. */
    @Nullable
    T tryCast(B value);
}
