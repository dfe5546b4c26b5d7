// Stand-in for Minecraft's net.minecraft.client.gui.Font (host API): a plain font, 6 units per character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public static final int CHARACTER_WIDTH = 6;

    public int m_92852_(FormattedText text) {
        return text.getString().length() * CHARACTER_WIDTH;
    }
}
