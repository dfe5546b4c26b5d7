// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu (host API), written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** A menu: its slots and the stack the player carries on the cursor. Clicks come from the host. */
public abstract class AbstractContainerMenu {
    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack (shift-click) */
    public abstract ItemStack m_7648_(Player player, int index);

    /** removed: the carried stack goes back to the player's inventory (dropped if it does not fit). */
    public void m_6877_(Player player) {
        if (carried.m_41619_()) {
            return;
        }
        ItemStack stack = carried;
        carried = ItemStack.f_41583_;
        player.getInventory().add(stack);
        if (!stack.m_41619_()) {
            player.m_9236_().dropItem(player.m_20183_(), stack);
        }
    }

    /** broadcastChanges: nothing to send here. */
    public void m_38946_() {
    }

    /** stillValid: the block at the access position is that block and the player is within 8 blocks of its centre. */
    public static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20182_().m_82557_(centre(pos)) <= 64.0, true);
    }

    private static Vec3 centre(BlockPos pos) {
        return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
    }

    /**
     * moveItemStackTo: moves the stack into slots start..end (exclusive), last first when reverse.
     * First tops up non-empty slots holding the same item and tags, then fills the first empty slot
     * that accepts it. Returns whether anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            ItemStack inSlot = slot.m_7993_();
            if (inSlot.m_41619_() || !ItemStack.isSameItemSameTags(stack, inSlot)) {
                continue;
            }
            int amount = Math.min(stack.m_41613_(), slot.getMaxStackSize(inSlot) - inSlot.m_41613_());
            if (amount > 0) {
                inSlot.grow(amount);
                stack.m_41774_(amount);
                slot.m_6654_();
                moved = true;
            }
        }
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.split(slot.getMaxStackSize(stack)));
                moved = true;
                break;
            }
        }
        return moved;
    }

    /**
     * A left click on a slot, as the server handles it: with nothing carried, picks the slot's stack
     * up (when mayPickup allows) and calls onTake; with a carried stack, places as much as mayPlace
     * and the limits allow, merging with the same item, or swaps with a different one.
     * Then broadcastChanges runs, as after every click packet.
     */
    public void clickSlot(int index, Player player) {
        Slot slot = f_38839_.get(index);
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_() && slot.m_8010_(player)) {
                ItemStack taken = slot.remove(inSlot.m_41613_());
                if (!taken.m_41619_()) {
                    carried = taken;
                    slot.m_142406_(player, taken);
                }
            }
        } else if (slot.m_5857_(carried)) {
            if (inSlot.m_41619_()) {
                slot.m_5852_(carried.split(slot.getMaxStackSize(carried)));
            } else if (ItemStack.isSameItemSameTags(inSlot, carried)) {
                int amount = Math.min(carried.m_41613_(), slot.getMaxStackSize(carried) - inSlot.m_41613_());
                if (amount > 0) {
                    ItemStack merged = inSlot.copyWithCount(inSlot.m_41613_() + amount);
                    carried.m_41774_(amount);
                    slot.m_5852_(merged);
                }
            } else if (slot.m_8010_(player) && carried.m_41613_() <= slot.getMaxStackSize(carried)) {
                ItemStack placed = carried;
                carried = inSlot;
                slot.m_5852_(placed);
            }
        }
        if (carried.m_41619_()) {
            carried = ItemStack.f_41583_;
        }
        m_38946_();
    }

    /**
     * A shift click, as the server handles it: when the slot allows pickup, calls m_7648_ again
     * while it returns a non-empty stack of the item still in the slot. Then broadcastChanges runs.
     */
    public void shiftClickSlot(int index, Player player) {
        Slot slot = f_38839_.get(index);
        if (slot.m_8010_(player)) {
            ItemStack moved = m_7648_(player, index);
            while (!moved.m_41619_() && ItemStack.isSameItem(slot.m_7993_(), moved)) {
                moved = m_7648_(player, index);
            }
        }
        m_38946_();
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }
}
