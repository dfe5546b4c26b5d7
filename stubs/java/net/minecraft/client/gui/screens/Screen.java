// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen (host API): a titled screen with a font and a Shift state.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private static boolean shiftDown;

    protected final Component f_96539_;
    protected Font f_96547_;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public static boolean m_96638_() {
        return shiftDown;
    }

    /**
     * Stands for the keyboard: whether Shift is held.
     */
    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }

    public Component getTitle() {
        return f_96539_;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        this.init();
    }

    protected void init() {
    }

    /**
     * Draws nothing here, whereas Minecraft's Screen draws its widgets.
     */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * One flat fill, where Minecraft draws a gradient, or a dirt background when no level is
     * loaded.
     */
    public void m_280273_(GuiGraphics guiGraphics) {
        guiGraphics.m_280509_(0, 0, width, height, 0xC0101010);
    }
}
