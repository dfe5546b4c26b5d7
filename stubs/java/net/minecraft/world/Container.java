// Stand-in for Minecraft 1.20.1's net.minecraft.world.Container (host API): numbered item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    /** Takes up to count items out of the slot. */
    ItemStack removeItem(int slot, int count);

    /** setItem */
    void m_6836_(int slot, ItemStack stack);

    void setChanged();
}
