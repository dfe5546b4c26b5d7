// Stand-in for Minecraft's net.minecraft.network.chat.FormattedText (host API): text that can be measured and read.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
