// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory (host API), written from the mod's calls.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's 36 slots (0..8 the hotbar), the selected hotbar slot and the off hand. */
public class Inventory implements Container {
    public static final int SIZE = 36;

    /** player. */
    public final Player f_35978_;
    /** The selected hotbar slot, 0..8. */
    public int selected;

    private final ItemStack[] items = new ItemStack[SIZE];
    private ItemStack offhand = ItemStack.f_41583_;

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public ItemStack getSelected() {
        return items[selected];
    }

    public ItemStack getOffhand() {
        return offhand;
    }

    public void setOffhand(ItemStack stack) {
        this.offhand = stack == null ? ItemStack.f_41583_ : stack;
    }

    /** Merges into matching stacks, then fills empty slots; shrinks the stack; true when any went in. */
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        for (int i = 0; i < SIZE && !stack.m_41619_(); i++) {
            ItemStack slot = items[i];
            if (!slot.m_41619_() && ItemStack.isSameItemSameTags(slot, stack)) {
                int room = Math.min(slot.getMaxStackSize(), 64) - slot.m_41613_();
                int moved = Math.min(room, stack.m_41613_());
                if (moved > 0) {
                    slot.grow(moved);
                    stack.m_41774_(moved);
                }
            }
        }
        for (int i = 0; i < SIZE && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                items[i] = stack.split(Math.min(stack.getMaxStackSize(), 64));
            }
        }
        return stack.m_41613_() < before;
    }

    @Override
    public int getContainerSize() {
        // This stub has only the 36 main slots. The game's inventory also counts its 4 armour
        // slots and the off hand, 41 in all, and its getItem and setItem reach those by index.
        return SIZE;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < SIZE ? items[slot] : ItemStack.f_41583_;
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack stack = getItem(slot);
        if (stack.m_41619_() || count <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack result = stack.split(count);
        if (stack.m_41619_()) {
            items[slot] = ItemStack.f_41583_;
        }
        return result;
    }

    /** setItem. */
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < SIZE) {
            items[slot] = stack == null ? ItemStack.f_41583_ : stack;
        }
    }

    @Override
    public void setChanged() {
    }
}
