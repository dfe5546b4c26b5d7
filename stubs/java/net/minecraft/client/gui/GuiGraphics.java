// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (host API): records what is drawn, at the position the pose gives.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<Drawn> drawn = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Fails when the texture is not on the classpath, as a missing texture would.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        if (GuiGraphics.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        add("blit", texture.toString(), x, y, width, height, 0);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        add("fill", "", x1, y1, x2 - x1, y2 - y1, color);
    }

    public int m_280614_(net.minecraft.client.gui.Font font, Component text, int x, int y, int color, boolean shadow) {
        int width = font.m_92852_(text);
        add("string", text.getString(), x, y, width, 9, color);
        return x + width;
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        add("item", String.valueOf(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(stack.m_41720_())), x, y, 16, 16, 0);
    }

    private void add(String kind, String what, int x, int y, int width, int height, int color) {
        drawn.add(new Drawn(kind, what, Math.round(pose.x(x)), Math.round(pose.y(y)),
                Math.round(width * pose.scale()), Math.round(height * pose.scale()), color));
    }

    /**
     * One draw call in screen units: its kind (blit, fill, string, item), texture, text or item id, position,
     * size after the pose's scale, and colour.
     */
    public record Drawn(String kind, String what, int x, int y, int width, int height, int color) {
    }
}
