// Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry (host API): only a type marker for registry keys.
package net.minecraft.core;

public interface Registry<T> {
}
