// Stand-in for Minecraft 1.20.1's net.minecraft.world.SimpleContainer (host API): a fixed number of slots.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        this.items = NonNullList.withSize(size, ItemStack.f_41583_);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack taken = items.get(slot).split(count);
        if (!taken.m_41619_()) {
            setChanged();
        }
        return taken;
    }

    /** setItem */
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    /**
     * Does nothing here, while the game's SimpleContainer tells its listeners of each change.
     */
    @Override
    public void setChanged() {
    }
}
