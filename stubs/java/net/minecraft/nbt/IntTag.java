// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.IntTag (NBT int) (host API).
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    /**
     * A new tag is made on each call, while the game hands out cached instances for small values.
     */
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public int getAsInt() {
        return value;
    }

    @Override
    public IntTag copy() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntTag tag && tag.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
