/*
 * Tests the totem level that TotemLevelHelper stores in a stack's NBT and how it scales bonuses.
 * Three Fire stacks at levels 1, 2 and 3 are checked against expected values. The test then checks
 * the helpers that apply bonuses to the player, and finally the MAX_TOTEM_LEVEL cap.
 */
package com.quarenix.totemsreforged;

import static com.quarenix.totemsreforged.totem.TotemLevelHelper.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.TotemType;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class LevelTest {
    @Test
    void levelInNbtRaisesEveryBonusAndMaxSettingCapsIt() {
        TestWorld w = new TestWorld();
        ItemStack[] s = {TestWorld.totem(TotemType.FIRE), TestWorld.totem(TotemType.FIRE), TestWorld.totem(TotemType.FIRE)};
        setLevel(s[1], 2);
        setLevel(s[2], 3);
        // Level 1 needs no tag; a set level is stored under TotemsReforgedLevel.
        assertNull(s[0].m_41783_());
        assertEquals(3, s[2].m_41783_().m_128451_("TotemsReforgedLevel"));
        // From base 100 the duration goes to 100, 140 and 200 (×1, ×1.4, ×2). Radius 3 gains 0, 1
        // and 2.5. Damage and healing both scale ×1, ×1.15 and ×1.35 (10 becomes 11.5 and 13.5, 4
        // becomes 4.6 and 5.4).
        int[] ticks = {100, 140, 200};
        double[] radius = {3, 4, 5.5};
        float[] damage = {10, 11.5F, 13.5F}, healing = {4, 4.6F, 5.4F}, hearts = {0, 2, 4}, recovery = {1, 1.3F, 1.6F};
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, getLevel(s[i]));
            assertEquals(ticks[i], scaleDuration(100, s[i]));
            assertEquals(radius[i], scaleRadius(3, s[i]), 1e-6);
            assertEquals(damage[i], scaleDamage(10, s[i]), 1e-4);
            assertEquals(healing[i], scaleHealing(4, s[i]), 1e-4);
            assertEquals(hearts[i], getAbsorptionBonusHearts(s[i]), 1e-6);
            // Integer division gives amplifier bonuses 0, 0 and 1, so only level 3 adds one.
            assertEquals(i / 2, getAmplifierBonus(s[i]));
            assertEquals(recovery[i], getPassiveRecoveryMultiplier(s[i]), 1e-6);
        }
        applyLevelAbsorptionBonus(w.player, s[2]);
        // Four bonus hearts at level 3 give 8 absorption, two points per heart.
        assertEquals(8, w.player.m_6103_());
        applyLevelPassiveRecoveryBonus(w.player, s[2]);
        assertEquals(2, w.player.m_21220_().size());
        for (MobEffectInstance e : w.player.m_21220_()) {
            // Two effects are added at amplifier 1: f_19605_ lasting 128 ticks and the other
            // lasting 80.
            assertEquals(e.m_19544_() == MobEffects.f_19605_ ? 128 : 80, e.getDuration());
            assertEquals(1, e.getAmplifier());
        }
        // Setting level 1 removes the tag again.
        setLevel(s[1], 1);
        assertNull(s[1].m_41783_());

        TotemsReforgedConfig.MAX_TOTEM_LEVEL.set(2);
        // With the cap at 2, a stored 3 reads as 2 and scales as level 2 (100 becomes 140), and
        // setLevel stores at most 2.
        assertEquals(2, getLevel(s[2]));
        assertEquals(140, scaleDuration(100, s[2]));
        setLevel(s[0], 3);
        assertEquals(2, s[0].m_41783_().m_128451_(LEVEL_TAG));
    }
}
