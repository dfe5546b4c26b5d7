// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ByteTag (NBT byte, e.g. an item stack's Count) (host API).
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) {
        this.value = value;
    }

    /**
     * A new tag is made on each call, while the game returns cached instances for every byte
     * value.
     */
    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public int getAsInt() {
        return value;
    }

    @Override
    public ByteTag copy() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteTag tag && tag.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
