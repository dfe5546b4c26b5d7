// Stand-in for Forge's net.minecraftforge.common.util.LazyOptional (host API), written from the mod's calls.
package net.minecraftforge.common.util;

import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.Nullable;

/** A lazily made value that is present until invalidated. Casts share the same state. */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable
    private final NonNullSupplier<T> supplier;
    @Nullable
    private T resolved;
    private boolean valid = true;

    private LazyOptional(@Nullable NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return supplier != null && valid;
    }

    public Optional<T> resolve() {
        if (!isPresent()) {
            return Optional.empty();
        }
        if (resolved == null) {
            // A null supplier result throws NullPointerException here; Forge throws
            // IllegalStateException.
            resolved = Objects.requireNonNull(supplier.get(), "LazyOptional supplier gave null");
        }
        return Optional.of(resolved);
    }

    public T orElse(T other) {
        return resolve().orElse(other);
    }

    /**
     * Only clears the flag; Forge also notifies listeners, which this stub cannot take.
     */
    public void invalidate() {
        if (this != EMPTY) {
            valid = false;
        }
    }
}
