// Stand-in for Forge's net.minecraftforge.items.SlotItemHandler (host API): a menu slot over an item handler slot.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int handlerSlot;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(null, index, x, y);
        this.itemHandler = itemHandler;
        this.handlerSlot = index;
    }

    /** getItem */
    @Override
    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(handlerSlot);
    }

    /** set: needs a modifiable handler. */
    @Override
    public void m_5852_(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(handlerSlot, stack);
        m_6654_();
    }

    /** setChanged: the handler reports its own changes. */
    @Override
    public void m_6654_() {
    }

    /** mayPlace */
    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(handlerSlot, stack);
    }

    /** mayPickup: something can be extracted. */
    @Override
    public boolean m_8010_(Player player) {
        return !itemHandler.extractItem(handlerSlot, 1, true).m_41619_();
    }

    @Override
    public int getMaxStackSize() {
        return itemHandler.getSlotLimit(handlerSlot);
    }

    @Override
    public ItemStack remove(int amount) {
        return itemHandler.extractItem(handlerSlot, amount, false);
    }
}
