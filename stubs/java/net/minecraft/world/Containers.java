// Stand-in for Minecraft 1.20.1's net.minecraft.world.Containers (host API): spilling a container into the world.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {
    }

    /** dropContents: each non-empty stack is dropped at pos (recorded by the level) and its slot emptied. */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (!stack.m_41619_()) {
                level.dropItem(pos, stack);
                container.m_6836_(slot, ItemStack.f_41583_);
            }
        }
    }
}
