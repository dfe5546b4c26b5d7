// Stand-in for Minecraft 1.20.1's net.minecraft.stats.Stat (host API), written from the mod's calls.
package net.minecraft.stats;

import java.util.Objects;

/** A stat: its type and value; equal when both are. */
public final class Stat<T> {
    private final StatType<T> type;
    private final T value;

    public Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Stat<?> other && other.type == type && Objects.equals(other.value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }
}
