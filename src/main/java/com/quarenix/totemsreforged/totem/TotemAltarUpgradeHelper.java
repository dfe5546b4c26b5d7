/*
 * Decides whether an altar can raise a custom totem one level, and builds the upgraded stack. The
 * altar passes its totem, material and catalyst stacks plus the player to canUpgrade. createResult
 * rechecks only the totem, not the inputs or XP, so it belongs after canUpgrade returns true. The
 * required items and XP cost depend on the target level: 2 uses the first item pair and
 * LEVEL2_XP_COST, and 3 or above uses the second pair and LEVEL3_XP_COST.
 */
package com.quarenix.totemsreforged.totem;

import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.CustomTotemItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class TotemAltarUpgradeHelper {
    /**
     * Indices 0 to 3 name each altar slot, and SLOT_COUNT is the number of slots they span.
     */
    public static final int SLOT_TOTEM = 0;
    public static final int SLOT_MATERIAL = 1;
    public static final int SLOT_CATALYST = 2;
    public static final int SLOT_OUTPUT = 3;
    public static final int SLOT_COUNT = 4;

    private TotemAltarUpgradeHelper() {
    }

    public static boolean isCustomTotem(ItemStack stack) {
        return stack.m_41720_() instanceof CustomTotemItem;
    }

    public static boolean isValidMaterial(ItemStack stack) {
        return stack.m_150930_(Items.f_151049_) || stack.m_150930_(Items.f_220224_);
    }

    public static boolean isValidCatalyst(ItemStack stack) {
        return stack.m_150930_(Items.f_42616_) || stack.m_150930_(Items.f_42415_);
    }

    public static boolean canUpgrade(ItemStack totem, ItemStack material, ItemStack catalyst, Player player) {
        if (!TotemsReforgedConfig.ENABLE_TOTEM_LEVELING_SYSTEM.get() || !isCustomTotem(totem)) {
            return false;
        }

        int currentLevel = TotemLevelHelper.getLevel(totem);
        if (currentLevel >= TotemLevelHelper.getMaxLevel()) {
            return false;
        }

        // Example: a level-2 totem gives nextLevel 3, so the inputs must match the second material
        // and catalyst and the XP check uses LEVEL3_XP_COST.
        int nextLevel = currentLevel + 1;
        if (!material.m_150930_(materialForNextLevel(nextLevel)) || !catalyst.m_150930_(catalystForNextLevel(nextLevel))) {
            return false;
        }

        // Creative players and a disabled XP cost skip the level requirement
        return player.m_150110_().f_35937_
            || !TotemsReforgedConfig.ENABLE_TOTEM_ALTAR_XP_COST.get()
            || player.f_36078_ >= xpCostForNextLevel(nextLevel);
    }

    /**
     * Returns the empty stack for a non-custom or already-maxed totem; otherwise a one-item stack
     * from m_41777_ with its level raised by one.
     */
    public static ItemStack createResult(ItemStack totem) {
        if (!isCustomTotem(totem) || TotemLevelHelper.isMaxLevel(totem)) {
            return ItemStack.f_41583_;
        }

        ItemStack result = totem.m_41777_();
        result.m_41764_(1);
        TotemLevelHelper.setLevel(result, TotemLevelHelper.getLevel(totem) + 1);
        return result;
    }

    public static Item materialForNextLevel(int nextLevel) {
        return nextLevel >= 3 ? Items.f_220224_ : Items.f_151049_;
    }

    public static Item catalystForNextLevel(int nextLevel) {
        return nextLevel >= 3 ? Items.f_42415_ : Items.f_42616_;
    }

    public static int xpCostForNextLevel(int nextLevel) {
        return nextLevel >= 3 ? TotemsReforgedConfig.LEVEL3_XP_COST.get() : TotemsReforgedConfig.LEVEL2_XP_COST.get();
    }
}
