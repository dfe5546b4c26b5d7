// Stand-in for Forge's net.minecraftforge.common.util.NonNullSupplier (host API): a supplier that never gives null.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
