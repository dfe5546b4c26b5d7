/*
 * Drives the passive emergency rescue through player damage and the Forge death event, each case
 * in a fresh TestWorld. Each case checks which held totem fires for which damage type, the
 * resulting health and effects, which hand is emptied and which packet reaches the client. Config
 * switches are set only after the world is built, because building a TestWorld reloads every
 * config value to its default.
 */
package com.quarenix.totemsreforged;

import static com.quarenix.totemsreforged.item.TotemType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.network.ClientboundDualTotemActivationPacket;
import com.quarenix.totemsreforged.network.ClientboundTotemActivationPacket;
import com.quarenix.totemsreforged.network.ModNetwork;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import org.junit.jupiter.api.Test;

class RescueTest {
    private static TestWorld world(TotemType main, TotemType off, float health) {
        TestWorld w = new TestWorld().hold(main, off);
        w.player.m_21153_(health);
        return w;
    }

    /**
     * Ten lava damage is lethal at the 4 health most cases start with. The result is true when the
     * hit lands and false when a rescue cancels it.
     */
    private static boolean lava(TestWorld w) {
        return w.player.m_6469_(w.source(DamageTypes.f_268546_), 10F);
    }

    private static boolean empty(TestWorld w, boolean main) {
        return (main ? w.player.m_21205_() : w.player.m_21206_()).m_41619_();
    }

    @Test
    void fireTotemCancelsLethalLavaHit() {
        TestWorld w = world(null, FIRE, 4F);
        // The hit is cancelled, not reduced: health becomes 6 rather than 4 minus 10, and the
        // off-hand totem is used up.
        assertFalse(lava(w));
        assertEquals(6F, w.player.m_21223_());
        assertTrue(w.player.m_21023_(MobEffects.f_19607_) && w.player.m_21023_(MobEffects.f_19605_));
        assertTrue(empty(w, false));
        assertEquals(List.of(new ClientboundTotemActivationPacket(FIRE)), ModNetwork.CHANNEL.received);
    }

    @Test
    void waterTotemFiresOnHurtBeforeDrowningLands() {
        TestWorld w = world(WATER, null, 4F);
        // Only 2 drowning damage against 4 health, so this hit alone is not lethal, yet the water
        // totem still cancels it and raises health to 6.
        assertFalse(w.player.m_6469_(w.source(DamageTypes.f_268722_), 2F));
        assertEquals(6F, w.player.m_21223_());
        assertTrue(w.player.m_21023_(MobEffects.f_19608_));
        assertTrue(empty(w, true));
        assertEquals(List.of(new ClientboundTotemActivationPacket(WATER)), ModNetwork.CHANNEL.received);
    }

    @Test
    void dualRescueFiresBothElseHigherPriorityThenOffHandWins() {
        TestWorld w = world(FIRE, NETHER, 4F);
        // Two different totems that both answer lava fire together: both hands are emptied and one
        // dual packet is sent in place of two single ones.
        assertFalse(lava(w));
        assertTrue(empty(w, true) && empty(w, false));
        assertEquals(List.of(new ClientboundDualTotemActivationPacket(FIRE, NETHER, 40, 0.75F)),
                ModNetwork.CHANNEL.received);

        // A new world clears the received packets and resets config, so each block here starts
        // from the defaults.
        w = world(FIRE, NETHER, 4F);
        TotemsReforgedConfig.ENABLE_DUAL_PASSIVE_EMERGENCY_TOTEM_USE.set(false);
        // With dual use off, the main-hand fire totem outranks the nether totem, which stays in
        // the off hand.
        assertFalse(lava(w));
        assertTrue(empty(w, true));
        assertFalse(empty(w, false));
        assertEquals(List.of(new ClientboundTotemActivationPacket(FIRE)), ModNetwork.CHANNEL.received);

        w = world(FIRE, FIRE, 4F);
        TotemsReforgedConfig.ENABLE_DUAL_PASSIVE_EMERGENCY_TOTEM_USE.set(false);
        // Two equal totems tie, and the off hand wins, so the main-hand one is kept.
        assertFalse(lava(w));
        assertFalse(empty(w, true));
        assertTrue(empty(w, false));
    }

    @Test
    void phoenixIsFallbackAndStepsBackForSpecificTotem() {
        TestWorld w = world(null, PHOENIX, 4F);
        // As the only totem, phoenix rescues from this damage type and sets health to 10 rather
        // than 6.
        assertFalse(w.player.m_6469_(w.source(DamageTypes.f_268612_), 10F));
        assertEquals(10F, w.player.m_21223_());
        assertTrue(empty(w, false));

        w = world(FIRE, PHOENIX, 4F);
        // A matching fire totem takes over: health 6 and a FIRE packet show fire fired, while
        // phoenix stays in the off hand.
        assertFalse(lava(w));
        assertEquals(6F, w.player.m_21223_());
        assertFalse(empty(w, false));
        assertEquals(List.of(new ClientboundTotemActivationPacket(FIRE)), ModNetwork.CHANNEL.received);

        w = world(FIRE, PHOENIX, 4F);
        TotemsReforgedConfig.ALLOW_PHOENIX_DUAL_PASSIVE_WITH_SPECIFIC_TOTEM.set(true);
        // With this switch on, phoenix fires alongside the specific totem and both hands are
        // emptied.
        assertFalse(lava(w));
        assertTrue(empty(w, true) && empty(w, false));
    }

    @Test
    void phoenixShockwaveSparesOwnPets() {
        TestWorld w = world(null, PHOENIX, 4F);
        // The pet and the creeper each stand 2 blocks from the player, so only ownership separates
        // them. The pet keeps full health while the creeper loses some.
        TamableAnimal pet = w.add(new TamableAnimal(w.level), 2.5, 64, 0.5);
        pet.setOwner(w.player);
        Creeper creeper = w.add(new Creeper(w.level), 0.5, 64, 2.5);
        assertFalse(w.player.m_6469_(w.source(DamageTypes.f_268612_), 10F));
        assertEquals(pet.m_21233_(), pet.m_21223_());
        assertTrue(creeper.m_21223_() < creeper.m_21233_());
    }

    @Test
    void genericKillAndNonLethalHitsAreLeftAlone() {
        TestWorld w = world(null, PHOENIX, 4F);
        // This damage type gets no rescue even with phoenix held: the hit lands, the player dies
        // and the totem stays.
        assertTrue(w.player.m_6469_(w.source(DamageTypes.f_286979_), 10F));
        assertFalse(w.player.m_6084_());
        assertFalse(empty(w, false));

        w = world(null, PHOENIX, 10F);
        // 10 minus 3 leaves 7, which is not lethal, so nothing fires and no packet is sent.
        assertTrue(w.player.m_6469_(w.source(DamageTypes.f_268612_), 3F));
        assertEquals(7F, w.player.m_21223_());
        assertFalse(empty(w, false));
        assertTrue(ModNetwork.CHANNEL.received.isEmpty());
    }

    @Test
    void masterAndPerTypeSwitchesStopRescue() {
        // Each pass builds a new world, so exactly one of the three switches is off at a time, and
        // each one alone must stop the fire rescue.
        for (ForgeConfigSpec.BooleanValue on : List.of(TotemsReforgedConfig.ENABLE_PASSIVE_EMERGENCY_RESCUE,
                TotemsReforgedConfig.ENABLE_FIRE_TOTEM, TotemsReforgedConfig.ENABLE_FIRE_PASSIVE_RESCUE)) {
            TestWorld w = world(null, FIRE, 4F);
            on.set(false);
            assertTrue(lava(w));
            assertFalse(w.player.m_6084_());
            assertFalse(empty(w, false));
        }
    }

    @Test
    void creativeKeepsTotemAndSpectatorIsNotRescued() {
        TestWorld w = world(null, FIRE, 4F);
        w.player.setCreative(true);
        // In creative the rescue still happens, with health at 6, but the totem is not consumed.
        assertFalse(lava(w));
        assertEquals(6F, w.player.m_21223_());
        assertFalse(empty(w, false));

        w = world(null, FIRE, 4F);
        w.player.setSpectator(true);
        // A spectator is not rescued: the hit lands, the player dies and the totem stays.
        assertTrue(lava(w));
        assertFalse(w.player.m_6084_());
        assertFalse(empty(w, false));
    }

    @Test
    void deathEventRescuesWhenHitGotThrough() {
        // Health 0 stands for a lethal hit that got past hurt. Posting returns true because the
        // event was cancelled, and the fire totem then restores health to 6.
        TestWorld w = world(null, FIRE, 0F);
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(w.player, w.source(DamageTypes.f_268546_))));
        assertEquals(6F, w.player.m_21223_());
        assertTrue(empty(w, false));
    }

    @Test
    void monsterHurtIsRememberedForRevengeUntilWindowPasses() {
        TestWorld w = world(null, REVENGE, 20F);
        Creeper creeper = w.add(new Creeper(w.level), 10.5, 64, 0.5);
        w.player.m_6469_(w.source(DamageTypes.f_268566_, creeper), 1F);
        // After 101 ticks the remembered hit from the creeper has expired, so using the revenge
        // totem does nothing and the totem stays in hand.
        w.level.setGameTime(w.level.m_46467_() + 101);
        w.player.useItem(InteractionHand.OFF_HAND);
        assertFalse(empty(w, false));

        // A fresh hit inside the window lets the use go through: the totem is consumed and the
        // creeper, 10 blocks away, ends at 13 health.
        w.player.m_6469_(w.source(DamageTypes.f_268566_, creeper), 1F);
        w.player.useItem(InteractionHand.OFF_HAND);
        assertTrue(empty(w, false));
        assertEquals(13F, creeper.m_21223_());
    }
}
