/*
 * Container for the totem altar, built on both sides. Four altar slots are backed by the altar
 * block entity's item handler, or a detached handler when no altar is found, followed by 27
 * main-inventory slots and 9 hotbar slots. updateResult rebuilds the output slot from the totem,
 * material and catalyst slots at construction and before each sync. Taking the output by click or
 * shift-click goes through OutputSlot into onResultTaken, which consumes one of each input,
 * charges XP, plays effects and recomputes. The screen reads getUpgradeStatusKey and
 * getInputTotemLevel to show the current state.
 */
package com.quarenix.totemsreforged.menu;

import com.quarenix.totemsreforged.blockentity.TotemAltarBlockEntity;
import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.registry.ModBlocks;
import com.quarenix.totemsreforged.registry.ModMenus;
import com.quarenix.totemsreforged.totem.TotemAltarUpgradeHelper;
import com.quarenix.totemsreforged.totem.TotemLevelHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class TotemAltarMenu extends AbstractContainerMenu {
    /**
     * Menu slot indices are 0-3 for the altar, 4-30 for the main inventory and 31-39 for the
     * hotbar. The *_END values are exclusive bounds for the range moves in m_7648_.
     */
    private static final int PLAYER_INV_START = 4;
    private static final int PLAYER_INV_END = 31;
    private static final int HOTBAR_END = 40;
    /**
     * The nine column x positions are shared by the main rows (y = 132, 151, 170) and the hotbar
     * (y = 195).
     */
    private static final int[] PLAYER_SLOT_X = {47, 66, 85, 104, 123, 142, 161, 180, 199};
    private static final int[] PLAYER_SLOT_Y = {132, 151, 170};
    private static final int HOTBAR_Y = 195;

    private final TotemAltarBlockEntity blockEntity;
    private final ItemStackHandler items;
    private final ContainerLevelAccess access;
    private final Player player;

    /**
     * Client-side constructor: it reads the altar position sent by the server and looks up the
     * block entity in the client's level.
     */
    public TotemAltarMenu(int containerId, Inventory inventory, FriendlyByteBuf data) {
        this(containerId, inventory, blockEntityAt(inventory, data.m_130135_()));
    }

    public TotemAltarMenu(int containerId, Inventory inventory, TotemAltarBlockEntity blockEntity) {
        super(ModMenus.TOTEM_ALTAR.get(), containerId);
        this.blockEntity = blockEntity;
        // Slots: 0 totem, 1 material, 2 catalyst, 3 output
        this.items = blockEntity == null ? new ItemStackHandler(TotemAltarUpgradeHelper.SLOT_COUNT)
                : blockEntity.getItems();
        this.access = blockEntity == null ? ContainerLevelAccess.f_39287_
                : ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_());
        this.player = inventory.f_35978_;

        // Any stored output is discarded before the slots are built, so the result is freshly
        // computed by updateResult at the end of the constructor.
        if (blockEntity != null) {
            blockEntity.clearResult();
        }

        this.m_38897_(new TotemSlot(this.items, TotemAltarUpgradeHelper.SLOT_TOTEM, 67, 62));
        this.m_38897_(new MaterialSlot(this.items, TotemAltarUpgradeHelper.SLOT_MATERIAL, 109, 62));
        this.m_38897_(new CatalystSlot(this.items, TotemAltarUpgradeHelper.SLOT_CATALYST, 151, 62));
        this.m_38897_(new OutputSlot(this.items, TotemAltarUpgradeHelper.SLOT_OUTPUT, 191, 62));

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // The main inventory uses container slots 9-35: row 0 column 0 maps to 9, and row
                // 2 column 8 maps to 35.
                this.m_38897_(new Slot(inventory, column + row * 9 + 9, PLAYER_SLOT_X[column], PLAYER_SLOT_Y[row]));
            }
        }

        for (int column = 0; column < 9; ++column) {
            // The hotbar uses container slots 0-8, placed below the main rows.
            this.m_38897_(new Slot(inventory, column, PLAYER_SLOT_X[column], HOTBAR_Y));
        }

        this.updateResult();
    }

    @Override
    public void m_38946_() {
        // The output is recomputed before the base sync, so a changed result is sent in the same
        // broadcast.
        this.updateResult();
        super.m_38946_();
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(this.access, player, ModBlocks.TOTEM_ALTAR.get());
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Server only: clears the output so no preview stays in the altar's handler after closing,
        // and marks the block entity changed so that state is saved.
        if (!player.m_9236_().f_46443_ && this.blockEntity != null) {
            this.blockEntity.clearResult();
            this.blockEntity.m_6596_();
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Shift-click handler. It returns a copy of the stack as it was before the move, or empty
        // when nothing moved, which tells the caller to stop.
        ItemStack movedCopy = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) {
            return movedCopy;
        }

        ItemStack stack = slot.m_7993_();
        movedCopy = stack.m_41777_();

        // For the output, pickup is re-checked (which re-runs canUpgrade) and the stack moves into
        // player slots starting from the hotbar end. onTake is called here to consume the inputs,
        // and the onTake at the end is skipped for this index so nothing is consumed twice.
        if (index == TotemAltarUpgradeHelper.SLOT_OUTPUT) {
            if (!slot.m_8010_(player)) {
                return ItemStack.f_41583_;
            }
            if (!this.m_38903_(stack, PLAYER_INV_START, HOTBAR_END, true)) {
                return ItemStack.f_41583_;
            }
            slot.m_142406_(player, stack);
        } else if (index < PLAYER_INV_START) {
            if (!this.m_38903_(stack, PLAYER_INV_START, HOTBAR_END, false)) {
                return ItemStack.f_41583_;
            }
        } else if (TotemAltarUpgradeHelper.isCustomTotem(stack)) {
            if (!this.m_38903_(stack, 0, 1, false)) {
                return ItemStack.f_41583_;
            }
        } else if (TotemAltarUpgradeHelper.isValidMaterial(stack)) {
            if (!this.m_38903_(stack, 1, 2, false)) {
                return ItemStack.f_41583_;
            }
        } else if (TotemAltarUpgradeHelper.isValidCatalyst(stack)) {
            if (!this.m_38903_(stack, 2, 3, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index >= PLAYER_INV_START && index < PLAYER_INV_END) {
            if (!this.m_38903_(stack, PLAYER_INV_END, HOTBAR_END, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index >= PLAYER_INV_END && index < HOTBAR_END) {
            if (!this.m_38903_(stack, PLAYER_INV_START, PLAYER_INV_END, false)) {
                return ItemStack.f_41583_;
            }
        }

        // An emptied source slot is set to empty; otherwise the slot is told its contents changed.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        // The same count as before means no items moved.
        if (stack.m_41613_() == movedCopy.m_41613_()) {
            return ItemStack.f_41583_;
        }

        if (index != TotemAltarUpgradeHelper.SLOT_OUTPUT) {
            slot.m_142406_(player, stack);
        }

        return movedCopy;
    }

    /**
     * The output is a preview: createResult of the current totem when canUpgrade passes, otherwise
     * empty. The write is skipped when the output already matches, which avoids a needless
     * contents-changed call on the handler.
     */
    private void updateResult() {
        ItemStack result = TotemAltarUpgradeHelper.canUpgrade(this.totemStack(), this.materialStack(),
                this.catalystStack(), this.player)
                        ? TotemAltarUpgradeHelper.createResult(this.totemStack())
                        : ItemStack.f_41583_;
        ItemStack current = this.items.getStackInSlot(TotemAltarUpgradeHelper.SLOT_OUTPUT);
        if (!ItemStack.m_41728_(current, result)) {
            this.items.setStackInSlot(TotemAltarUpgradeHelper.SLOT_OUTPUT, result);
        }
    }

    private void onResultTaken(Player player) {
        // Inputs are consumed only on the server; the client gets the result through the sync.
        if (player.m_9236_().f_46443_) {
            return;
        }

        // Inputs may have changed since the preview was built. If the upgrade is no longer valid,
        // nothing is consumed and the output is rebuilt.
        if (!TotemAltarUpgradeHelper.canUpgrade(this.totemStack(), this.materialStack(), this.catalystStack(),
                player)) {
            this.clearOutput();
            this.updateResult();
            return;
        }

        // The level must be read before the totem is extracted. Example: a level-1 totem gives
        // nextLevel 2 for the XP cost.
        int nextLevel = TotemLevelHelper.getLevel(this.totemStack()) + 1;
        this.items.extractItem(TotemAltarUpgradeHelper.SLOT_TOTEM, 1, false);
        this.items.extractItem(TotemAltarUpgradeHelper.SLOT_MATERIAL, 1, false);
        this.items.extractItem(TotemAltarUpgradeHelper.SLOT_CATALYST, 1, false);
        // Creative-mode players, and a disabled config option, skip the XP charge; the cost is
        // removed as whole levels.
        if (!player.m_150110_().f_35937_
                && TotemsReforgedConfig.ENABLE_TOTEM_ALTAR_XP_COST.get()) {
            player.m_6749_(-TotemAltarUpgradeHelper.xpCostForNextLevel(nextLevel));
        }
        this.clearOutput();
        this.playUpgradeFeedback(player);
        if (this.blockEntity != null) {
            this.blockEntity.m_6596_();
        }
        // Recomputing and broadcasting lets the client see the consumed inputs and the new output
        // state.
        this.updateResult();
        this.m_38946_();
    }

    private void clearOutput() {
        this.items.setStackInSlot(TotemAltarUpgradeHelper.SLOT_OUTPUT, ItemStack.f_41583_);
    }

    /**
     * Runs checks in a fixed order and returns the first key that applies. The order is: no custom
     * totem, max level, both inputs missing, material missing, catalyst missing, too few XP
     * levels, then ready. Example: a level-1 totem with neither input gives need_level2, and a
     * level-2 totem gives need_level3.
     */
    public String getUpgradeStatusKey() {
        ItemStack totem = this.totemStack();
        if (!TotemAltarUpgradeHelper.isCustomTotem(totem)) {
            return "gui.totemsreforged.altar.insert_totem";
        }
        if (TotemLevelHelper.isMaxLevel(totem)) {
            return "gui.totemsreforged.altar.max_level";
        }

        int nextLevel = TotemLevelHelper.getLevel(totem) + 1;
        // Only the exact item required for the next level counts; an item valid for another level
        // is treated as missing.
        boolean hasMaterial = this.materialStack()
                .m_150930_(TotemAltarUpgradeHelper.materialForNextLevel(nextLevel));
        boolean hasCatalyst = this.catalystStack()
                .m_150930_(TotemAltarUpgradeHelper.catalystForNextLevel(nextLevel));
        if (!hasMaterial && !hasCatalyst) {
            return nextLevel >= 3 ? "gui.totemsreforged.altar.need_level3"
                    : "gui.totemsreforged.altar.need_level2";
        }
        if (!hasMaterial) {
            return "gui.totemsreforged.altar.missing_material";
        }
        if (!hasCatalyst) {
            return "gui.totemsreforged.altar.missing_catalyst";
        }
        // This mirrors the XP rule in onResultTaken, comparing the menu player's current level
        // count with the cost.
        if (!this.player.m_150110_().f_35937_
                && TotemsReforgedConfig.ENABLE_TOTEM_ALTAR_XP_COST.get()
                && this.player.f_36078_ < TotemAltarUpgradeHelper.xpCostForNextLevel(nextLevel)) {
            return "gui.totemsreforged.altar.not_enough_xp";
        }
        return "gui.totemsreforged.altar.ready";
    }

    public int getInputTotemLevel() {
        ItemStack totem = this.totemStack();
        // 0 means there is no custom totem; the screen uses it to skip the tier highlight.
        return TotemAltarUpgradeHelper.isCustomTotem(totem) ? TotemLevelHelper.getLevel(totem) : 0;
    }

    private ItemStack totemStack() {
        return this.items.getStackInSlot(TotemAltarUpgradeHelper.SLOT_TOTEM);
    }

    private ItemStack materialStack() {
        return this.items.getStackInSlot(TotemAltarUpgradeHelper.SLOT_MATERIAL);
    }

    private ItemStack catalystStack() {
        return this.items.getStackInSlot(TotemAltarUpgradeHelper.SLOT_CATALYST);
    }

    private void playUpgradeFeedback(Player player) {
        // Effects need a server level and the altar's position; with no block entity nothing
        // plays.
        if (!(player.m_9236_() instanceof ServerLevel serverLevel) || this.blockEntity == null) {
            return;
        }

        BlockPos pos = this.blockEntity.m_58899_();
        // A null player argument sends the sounds to every nearby player, including the one who
        // upgraded.
        serverLevel.m_5594_(null, pos, SoundEvents.f_11887_, SoundSource.BLOCKS, 0.8F, 1.15F);
        serverLevel.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 0.55F, 1.35F);
        // Particles spawn just above the block's top centre: 16 of one kind and 8 of another, each
        // with its own spread and speed.
        serverLevel.m_8767_(ParticleTypes.f_123809_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.05,
                pos.m_123343_() + 0.5, 16, 0.35, 0.2, 0.35, 0.03);
        serverLevel.m_8767_(ParticleTypes.f_123767_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.05,
                pos.m_123343_() + 0.5, 8, 0.2, 0.25, 0.2, 0.04);
    }

    private static TotemAltarBlockEntity blockEntityAt(Inventory inventory, BlockPos pos) {
        // Returns null when the position holds no altar block entity; the main constructor then
        // falls back to a detached handler.
        return inventory.f_35978_.m_9236_().m_7702_(pos) instanceof TotemAltarBlockEntity altar ? altar : null;
    }

    /**
     * These altar slot classes only filter what may be placed, using the same checks as the
     * shift-click routing.
     */
    private static class TotemSlot extends SlotItemHandler {
        TotemSlot(ItemStackHandler itemHandler, int slot, int x, int y) {
            super(itemHandler, slot, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return TotemAltarUpgradeHelper.isCustomTotem(stack);
        }
    }

    private static class MaterialSlot extends SlotItemHandler {
        MaterialSlot(ItemStackHandler itemHandler, int slot, int x, int y) {
            super(itemHandler, slot, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return TotemAltarUpgradeHelper.isValidMaterial(stack);
        }
    }

    private static class CatalystSlot extends SlotItemHandler {
        CatalystSlot(ItemStackHandler itemHandler, int slot, int x, int y) {
            super(itemHandler, slot, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return TotemAltarUpgradeHelper.isValidCatalyst(stack);
        }
    }

    /**
     * Non-static so it can read the menu's input slots; nothing may be placed into it.
     */
    private class OutputSlot extends SlotItemHandler {
        OutputSlot(ItemStackHandler itemHandler, int slot, int x, int y) {
            super(itemHandler, slot, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return false;
        }

        @Override
        public boolean m_8010_(Player player) {
            // Pickup is allowed only while the inputs still form a valid upgrade.
            return TotemAltarUpgradeHelper.canUpgrade(TotemAltarMenu.this.totemStack(),
                    TotemAltarMenu.this.materialStack(), TotemAltarMenu.this.catalystStack(), player);
        }

        @Override
        public void m_142406_(Player player, ItemStack stack) {
            // Consumes the inputs before the base onTake handling runs.
            TotemAltarMenu.this.onResultTaken(player);
            super.m_142406_(player, stack);
        }
    }
}
