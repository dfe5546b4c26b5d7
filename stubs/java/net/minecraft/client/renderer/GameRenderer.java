// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer (host API): records item activation animations.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    public final List<ItemStack> itemActivations = new ArrayList<>();

    public void m_109113_(ItemStack stack) {
        itemActivations.add(stack.m_41777_());
    }
}
