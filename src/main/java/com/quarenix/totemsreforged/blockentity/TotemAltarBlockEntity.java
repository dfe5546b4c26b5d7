/*
 * Block entity that holds the altar's ItemStackHandler, sized by SLOT_COUNT, and offers it to the
 * altar menu and, through the item-handler capability, to automation. Slot validity comes from
 * TotemAltarUpgradeHelper, and every content change calls m_6596_ on the entity. Only indices 0 to
 * 2 are saved, loaded, exposed and dropped. The SLOT_OUTPUT slot is emptied after load and on
 * drop.
 */
package com.quarenix.totemsreforged.blockentity;

import com.quarenix.totemsreforged.menu.TotemAltarMenu;
import com.quarenix.totemsreforged.registry.ModBlockEntities;
import com.quarenix.totemsreforged.totem.TotemAltarUpgradeHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class TotemAltarBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Forge's insertItem checks isItemValid, so each named slot accepts only what its helper
     * predicate approves, and any slot outside the three named cases rejects every stack;
     * setStackInSlot does not go through this check.
     */
    private final ItemStackHandler items = new ItemStackHandler(TotemAltarUpgradeHelper.SLOT_COUNT) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return switch (slot) {
                case TotemAltarUpgradeHelper.SLOT_TOTEM -> TotemAltarUpgradeHelper.isCustomTotem(stack);
                case TotemAltarUpgradeHelper.SLOT_MATERIAL -> TotemAltarUpgradeHelper.isValidMaterial(stack);
                case TotemAltarUpgradeHelper.SLOT_CATALYST -> TotemAltarUpgradeHelper.isValidCatalyst(stack);
                default -> false;
            };
        }

        @Override
        public int getSlotLimit(int slot) {
            // With a limit of 1, inserting a stack of 5 totems into the totem slot stores 1 and
            // returns the other 4 as the remainder; every other slot takes up to 64.
            return slot == TotemAltarUpgradeHelper.SLOT_TOTEM || slot == TotemAltarUpgradeHelper.SLOT_OUTPUT ? 1 : 64;
        }

        @Override
        protected void onContentsChanged(int slot) {
            // Fires for every mutation of the handler, including the setStackInSlot calls made
            // during load and drop.
            TotemAltarBlockEntity.this.m_6596_();
        }
    };
    // Exposes only the three input slots to automation; the result slot stays hidden.
    private final IItemHandler automationItems = new IItemHandler() {
        @Override
        public int getSlots() {
            return 3;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return items.getStackInSlot(toInternalSlot(slot));
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            return items.insertItem(toInternalSlot(slot), stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return items.extractItem(toInternalSlot(slot), amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            return items.getSlotLimit(toInternalSlot(slot));
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return items.isItemValid(toInternalSlot(slot), stack);
        }
    };
    /**
     * Every capability query gets this same restricted wrapper; invalidateCaps invalidates it so
     * existing holders see it as gone.
     */
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> automationItems);

    public TotemAltarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TOTEM_ALTAR.get(), pos, state);
    }

    /**
     * Returns the handler itself, output slot included, so callers can read and write every slot;
     * their writes still reach onContentsChanged.
     */
    public ItemStackHandler getItems() {
        return items;
    }

    /**
     * setStackInSlot skips isItemValid, so this empties SLOT_OUTPUT whatever it holds.
     */
    public void clearResult() {
        items.setStackInSlot(TotemAltarUpgradeHelper.SLOT_OUTPUT, ItemStack.f_41583_);
    }

    private static int toInternalSlot(int slot) {
        if (slot >= 0 && slot <= 2) {
            return slot;
        }

        throw new RuntimeException("Slot " + slot + " is not in range 0..2");
    }

    public void dropContents(Level level, BlockPos pos) {
        // Each input slot's stack is placed in the temporary container and the slot is then set
        // empty, so the items are not also kept in the handler; the output is cleared without
        // being added.
        SimpleContainer container = new SimpleContainer(3);
        for (int slot = 0; slot < 3; slot++) {
            container.m_6836_(slot, items.getStackInSlot(slot));
            items.setStackInSlot(slot, ItemStack.f_41583_);
        }
        clearResult();
        Containers.m_19002_(level, pos, container);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.totemsreforged.totem_altar");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return new TotemAltarMenu(containerId, inventory, this);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Writes one compound per non-empty slot 0..2 under keys Slot0 to Slot2 inside an Items
        // compound; empty slots get no key, and the output slot is never written.
        super.m_183515_(tag);
        CompoundTag itemsTag = new CompoundTag();
        for (int slot = 0; slot < 3; slot++) {
            ItemStack stack = items.getStackInSlot(slot);
            if (!stack.m_41619_()) {
                itemsTag.m_128365_("Slot" + slot, stack.m_41739_(new CompoundTag()));
            }
        }
        tag.m_128365_("Items", itemsTag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Every input slot is overwritten, even one with no saved key, so no earlier stack
        // survives a load; the output is then cleared because it is never saved.
        CompoundTag itemsTag = tag.m_128469_("Items");
        for (int slot = 0; slot < 3; slot++) {
            items.setStackInSlot(slot, ItemStack.m_41712_(itemsTag.m_128469_("Slot" + slot)));
        }
        clearResult();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        // Only the item-handler capability is answered here, with the restricted wrapper, for
        // every side including null.
        if (capability == ForgeCapabilities.ITEM_HANDLER) {
            return itemHandler.cast();
        }
        return super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        itemHandler.invalidate();
    }

}
