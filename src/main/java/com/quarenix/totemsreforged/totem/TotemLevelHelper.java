/*
 * Stores a totem's level as an int tag on its stack and turns that level into gameplay scaling and
 * tooltip text. Level 1 is never written: getLevel reads an empty stack, a missing tag or a
 * non-int entry as 1, and setLevel removes the entry instead of storing 1. Every read and write is
 * clamped to 1..getMaxLevel, and the configured maximum is itself clamped to 1..3, so lowering the
 * config makes stored higher levels read as the new maximum. Each bonus getter returns a neutral 1
 * or 0 while the leveling system is off, whatever level is stored.
 */
package com.quarenix.totemsreforged.totem;

import com.quarenix.totemsreforged.config.TotemsReforgedConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

public final class TotemLevelHelper {
    public static final String LEVEL_TAG = "TotemsReforgedLevel";

    private static final int HARD_MAX_LEVEL = 3;
    private static final float LEVEL2_POWER_MULTIPLIER = 1.15f;
    private static final float LEVEL3_POWER_MULTIPLIER = 1.35f;

    private TotemLevelHelper() {
    }

    public static int getLevel(ItemStack stack) {
        if (stack.m_41619_()) {
            return 1;
        }

        CompoundTag tag = stack.m_41783_();
        // 3 is the NBT int tag type
        if (tag == null || !tag.m_128425_(LEVEL_TAG, 3)) {
            return 1;
        }

        return clampLevel(tag.m_128451_(LEVEL_TAG));
    }

    public static void setLevel(ItemStack stack, int level) {
        if (stack.m_41619_()) {
            return;
        }

        // Clamping first means a level of 0 or -5 takes the removal branch, and 5 with a maximum
        // of 3 stores 3.
        int clamped = clampLevel(level);
        if (clamped <= 1) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                tag.m_128473_(LEVEL_TAG);
                // Drops the tag itself once the level entry was its only content, so the stack
                // carries no leftover empty tag.
                if (tag.m_128456_()) {
                    stack.m_41751_(null);
                }
            }
            return;
        }

        stack.m_41784_().m_128405_(LEVEL_TAG, clamped);
    }

    /**
     * Config values outside 1..3 are pulled in: 5 gives 3 and 0 gives 1.
     */
    public static int getMaxLevel() {
        return clamp(TotemsReforgedConfig.MAX_TOTEM_LEVEL.get(), 1, HARD_MAX_LEVEL);
    }

    public static boolean isMaxLevel(ItemStack stack) {
        return getLevel(stack) >= getMaxLevel();
    }

    public static int clampLevel(int level) {
        return clamp(level, 1, getMaxLevel());
    }

    public static float getDurationMultiplier(ItemStack stack) {
        if (!TotemsReforgedConfig.ENABLE_TOTEM_LEVELING_SYSTEM.get()) {
            return 1.0f;
        }

        return switch (getLevel(stack)) {
            case 2 -> TotemsReforgedConfig.LEVEL2_DURATION_MULTIPLIER.get().floatValue();
            case 3 -> TotemsReforgedConfig.LEVEL3_DURATION_MULTIPLIER.get().floatValue();
            default -> 1.0f;
        };
    }

    public static int scaleDuration(int baseTicks, ItemStack stack) {
        // Example: 200 base ticks with a 1.5 multiplier gives 300. The floor of 1 keeps a small
        // result from becoming 0: 1 tick times 0.3 rounds to 0 and is raised to 1.
        return Math.max(1, Math.round(baseTicks * getDurationMultiplier(stack)));
    }

    public static double getRadiusBonus(ItemStack stack) {
        if (!TotemsReforgedConfig.ENABLE_TOTEM_LEVELING_SYSTEM.get()) {
            return 0.0;
        }

        return switch (getLevel(stack)) {
            case 2 -> TotemsReforgedConfig.LEVEL2_RADIUS_BONUS.get();
            case 3 -> TotemsReforgedConfig.LEVEL3_RADIUS_BONUS.get();
            default -> 0.0;
        };
    }

    public static double scaleRadius(double baseRadius, ItemStack stack) {
        // A negative configured bonus can shrink the radius but never below 0.
        return Math.max(0.0, baseRadius + getRadiusBonus(stack));
    }

    public static float getAbsorptionBonusHearts(ItemStack stack) {
        if (!TotemsReforgedConfig.ENABLE_TOTEM_LEVELING_SYSTEM.get()) {
            return 0.0f;
        }

        return switch (getLevel(stack)) {
            case 2 -> TotemsReforgedConfig.LEVEL2_ABSORPTION_BONUS_HEARTS.get().floatValue();
            case 3 -> TotemsReforgedConfig.LEVEL3_ABSORPTION_BONUS_HEARTS.get().floatValue();
            default -> 0.0f;
        };
    }

    public static float getPassiveRecoveryMultiplier(ItemStack stack) {
        if (!TotemsReforgedConfig.ENABLE_TOTEM_LEVELING_SYSTEM.get()) {
            return 1.0f;
        }

        return switch (getLevel(stack)) {
            case 2 -> TotemsReforgedConfig.LEVEL2_PASSIVE_RECOVERY_MULTIPLIER.get().floatValue();
            case 3 -> TotemsReforgedConfig.LEVEL3_PASSIVE_RECOVERY_MULTIPLIER.get().floatValue();
            default -> 1.0f;
        };
    }

    public static void applyLevelAbsorptionBonus(ServerPlayer player, ItemStack stack) {
        float bonusHearts = getAbsorptionBonusHearts(stack);
        if (bonusHearts <= 0.0f) {
            return;
        }

        // Converts hearts to health points at 2 per heart: 2 bonus hearts on 15 existing
        // absorption gives min(20, 19) = 19.
        float bonusHealth = bonusHearts * 2.0f;
        // Absorption is capped at 20 health points
        player.m_7911_(Math.min(20.0f, player.m_6103_() + bonusHealth));
    }

    public static void applyLevelPassiveRecoveryBonus(ServerPlayer player, ItemStack stack) {
        float multiplier = getPassiveRecoveryMultiplier(stack);
        // A multiplier of 1 or below adds no effects at all rather than shorter ones.
        if (multiplier <= 1.0f) {
            return;
        }

        // Example: a multiplier of 1.5 gives 120 recovery ticks and 75 resistance ticks, with
        // amplifier 1 only at level 3.
        int recoveryTicks = Math.max(40, Math.round(80.0f * multiplier));
        int resistanceTicks = Math.max(30, Math.round(50.0f * multiplier));
        int amplifier = getAmplifierBonus(stack);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, recoveryTicks, amplifier));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, resistanceTicks, amplifier));
    }

    public static int getAmplifierBonus(ItemStack stack) {
        if (!TotemsReforgedConfig.ENABLE_TOTEM_LEVELING_SYSTEM.get()) {
            return 0;
        }

        return getLevel(stack) >= 3 ? 1 : 0;
    }

    public static float scaleDamage(float baseDamage, ItemStack stack) {
        return Math.max(0.0f, baseDamage * getPowerMultiplier(stack));
    }

    public static float scaleHealing(float baseHealing, ItemStack stack) {
        return Math.max(0.0f, baseHealing * getPowerMultiplier(stack));
    }

    /**
     * Uses fixed constants rather than config values: 10 base damage at level 3 becomes 13.5. The
     * callers floor the result at 0, so a negative base gives 0.
     */
    private static float getPowerMultiplier(ItemStack stack) {
        if (!TotemsReforgedConfig.ENABLE_TOTEM_LEVELING_SYSTEM.get()) {
            return 1.0f;
        }

        return switch (getLevel(stack)) {
            case 2 -> LEVEL2_POWER_MULTIPLIER;
            case 3 -> LEVEL3_POWER_MULTIPLIER;
            default -> 1.0f;
        };
    }

    public static String getRomanLevel(ItemStack stack) {
        return getRomanLevel(getLevel(stack));
    }

    public static String getRomanLevel(int level) {
        // Clamps before choosing, so getRomanLevel(3) with a configured maximum of 2 gives "II".
        return switch (clampLevel(level)) {
            case 2 -> "II";
            case 3 -> "III";
            default -> "I";
        };
    }

    public static Component getLevelComponent(ItemStack stack) {
        return Component.m_237110_("tooltip.totemsreforged.level", getRomanLevel(stack))
            .m_130940_(ChatFormatting.GOLD);
    }

    public static List<Component> getLevelBonusTooltip(ItemStack stack) {
        // Capacity 2 matches the heading plus one level line.
        List<Component> lines = new ArrayList<>(2);
        lines.add(Component.m_237115_("tooltip.totemsreforged.level_bonus").m_130940_(ChatFormatting.GOLD));
        // Unlike the bonus getters, this does not check the leveling toggle, so the stored level's
        // line shows even when the system is off.
        String key = switch (getLevel(stack)) {
            case 2 -> "tooltip.totemsreforged.level_bonus.level2";
            case 3 -> "tooltip.totemsreforged.level_bonus.level3";
            default -> "tooltip.totemsreforged.level_bonus.base";
        };
        lines.add(Component.m_237115_(key).m_130940_(ChatFormatting.GRAY));
        return lines;
    }

    /**
     * Returns min when the value is below it and max when above; every caller passes min 1 and a
     * max of at least 1.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
