// Stand-in for Minecraft's net.minecraft.ChatFormatting (host API): text colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY(0x555555),
    GRAY(0xAAAAAA),
    GOLD(0xFFAA00),
    AQUA(0x55FFFF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
