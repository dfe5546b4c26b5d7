// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.Tag (host API): an NBT value with its type id.
package net.minecraft.nbt;

public interface Tag {
    /** Type id: 1 byte, 3 int, 8 string, 10 compound. */
    byte getId();

    /** A deep copy. */
    Tag copy();
}
