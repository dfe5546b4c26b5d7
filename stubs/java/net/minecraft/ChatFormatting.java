// Stand-in for Minecraft's net.minecraft.ChatFormatting (host API): text colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY,
    GRAY,
    GOLD,
    AQUA
}
