// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.UsedTotemTrigger (host API), written from the mod's calls.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class UsedTotemTrigger {
    /** Every stack the trigger fired with, in order. */
    public final List<ItemStack> triggered = new ArrayList<>();

    /** trigger. */
    public void m_74431_(ServerPlayer player, ItemStack stack) {
        triggered.add(stack.m_41777_());
    }
}
