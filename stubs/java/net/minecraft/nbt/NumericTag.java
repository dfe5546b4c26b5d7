// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.NumericTag (host API): base of the number tags.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract int getAsInt();
}
