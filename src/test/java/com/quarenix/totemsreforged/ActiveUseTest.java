/*
 * Tests right-click (active) use of totems. Each case builds a fresh TestWorld, sets the hands,
 * blocks or config, calls useItem, and checks the result along with the side effects the use
 * should or should not leave: effects, the held stack, cooldown, stats, advancement triggers,
 * sounds, action-bar messages and packets on ModNetwork.CHANNEL. A use succeeds only when the
 * totem's condition holds, such as lava for Fire or a recently broken block for Miner. A failed
 * use leaves the stack as it was and shows a message.
 */
package com.quarenix.totemsreforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.network.ClientboundDualTotemActivationPacket;
import com.quarenix.totemsreforged.network.ClientboundTotemActivationPacket;
import com.quarenix.totemsreforged.network.ModNetwork;
import com.quarenix.totemsreforged.registry.ModItems;

import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ActiveUseTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Returns the translation key when the newest action-bar message has one, and otherwise its
     * literal text, so assertions can compare against either. At least one message must exist,
     * since an empty list makes the index -1 and throws.
     */
    private static String lastMessage(TestWorld w) {
        MutableComponent message = (MutableComponent) w.player.actionBarMessages.get(w.player.actionBarMessages.size() - 1);
        return message.getKey() != null ? message.getKey() : message.getString();
    }

    @Test
    void fireTotemRightClickedInLavaAppliesIsUsedUpAndSignals() {
        TestWorld w = new TestWorld().hold(TotemType.FIRE, null);
        w.level.setBlock(new BlockPos(0, 64, 0), Blocks.f_49991_);
        Item fire = ModItems.get(TotemType.FIRE).get();
        // The trigger list is reached through a static field, so earlier tests may already have
        // added to it. Only growth past this snapshot is checked.
        List<ItemStack> triggered = CriteriaTriggers.f_10551_.triggered;
        int triggers = triggered.size();

        assertEquals(InteractionResult.SUCCESS, w.player.useItem(MAIN).getResult());

        assertTrue(w.player.m_21023_(MobEffects.f_19607_));
        assertTrue(w.player.m_21205_().m_41619_());
        // A successful use puts the fire item on a 20-tick cooldown.
        assertEquals(20, w.player.m_36335_().getCooldownTicks(fire));
        // Exactly one stat is awarded: f_12982_ for the fire item.
        assertEquals(List.of(Stats.f_12982_.m_12902_(fire)), w.player.awardedStats);
        assertEquals(triggers + 1, triggered.size());
        assertSame(fire, triggered.get(triggers).m_41720_());
        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12513_));
        assertEquals(List.of(new ClientboundTotemActivationPacket(TotemType.FIRE)), ModNetwork.CHANNEL.received);
    }

    @Test
    void twoUsableTotemsBothApplyAndSendTheDualPacketOrTheMainHandsWithoutOverlay() {
        // The same two-totem scenario runs once with the dual overlay on and once with it off.
        // Each round uses a fresh world, so only that round's packet is expected.
        for (boolean overlay : new boolean[] {true, false}) {
            TestWorld w = new TestWorld().hold(TotemType.SHIELD, TotemType.EXPLOSION);
            TotemsReforgedConfig.ENABLE_DUAL_TOTEM_OVERLAY.set(overlay);

            // Using only the off hand still consumes both stacks and applies the effect.
            w.player.useItem(InteractionHand.OFF_HAND);

            assertTrue(w.player.m_21205_().m_41619_());
            assertTrue(w.player.m_21206_().m_41619_());
            assertTrue(w.player.m_21023_(MobEffects.f_19605_));
            // With the overlay on, one dual packet names the main-hand type first and carries the
            // configured duration and scale. With it off, only the main hand's single packet is
            // sent, not one per totem.
            Object packet = overlay
                    ? new ClientboundDualTotemActivationPacket(TotemType.SHIELD, TotemType.EXPLOSION,
                            TotemsReforgedConfig.DUAL_TOTEM_OVERLAY_DURATION_TICKS.get(),
                            TotemsReforgedConfig.DUAL_TOTEM_OVERLAY_SCALE.get().floatValue())
                    : new ClientboundTotemActivationPacket(TotemType.SHIELD);
            assertEquals(List.of(packet), ModNetwork.CHANNEL.received);
        }
    }

    @Test
    void breakingStoneMakesTheMinerTotemUsableButOtherBlocksDoNot() {
        TestWorld w = new TestWorld().hold(TotemType.MINER, null);
        w.level.setGameTime(10_000_000L);
        BlockPos cactus = new BlockPos(3, 64, 3);
        w.level.setBlock(cactus, Blocks.f_50128_);

        // Breaking the cactus returns true but does not count as mining for the Miner totem, so
        // the use still fails.
        assertTrue(w.level.destroyBlockByPlayer(cactus, w.player));
        assertEquals(InteractionResult.FAIL, w.player.useItem(MAIN).getResult());

        // Breaking the block underneath does count, so the next use succeeds and applies f_19598_.
        assertTrue(w.level.destroyBlockByPlayer(new BlockPos(3, 63, 3), w.player));
        assertEquals(InteractionResult.SUCCESS, w.player.useItem(MAIN).getResult());
        assertTrue(w.player.m_21023_(MobEffects.f_19598_));
    }

    @Test
    void recentMiningCountsThroughTheWindowAndNotAfter() {
        TestWorld w = new TestWorld().hold(TotemType.MINER, null);
        w.level.setGameTime(2_000_000L);
        w.level.destroyBlockByPlayer(new BlockPos(3, 63, 3), w.player);
        // The window is inclusive. Mining at tick 2,000,000 with window W still counts at
        // 2,000,000 + W and has lapsed at 2,000,001 + W.
        int window = TotemsReforgedConfig.MINER_RECENT_MINING_WINDOW_TICKS.get();

        w.level.setGameTime(2_000_000L + window);
        assertEquals(InteractionResult.SUCCESS, w.player.useItem(MAIN).getResult());

        // The successful use consumed the totem, so hold equips a new one before the failing
        // attempt.
        w.hold(TotemType.MINER, null).level.setGameTime(2_000_001L + window);
        assertEquals(InteractionResult.FAIL, w.player.useItem(MAIN).getResult());
        assertEquals("message.totemsreforged.miner_totem.fail", lastMessage(w));
    }

    @Test
    void unmetConditionDisabledTypeAndSpectatorFailAndLeaveTheStack() {
        TestWorld w = new TestWorld().hold(TotemType.FIRE, null);
        Item fire = ModItems.get(TotemType.FIRE).get();

        // Without lava the Fire totem fails and nothing is spent: the stack stays at one, no
        // cooldown starts, no stat is awarded and no packet is sent.
        assertEquals(InteractionResult.FAIL, w.player.useItem(MAIN).getResult());
        assertEquals("message.totemsreforged.fire_totem.fail", lastMessage(w));
        Level.PlayedSound sound = w.level.sounds.get(w.level.sounds.size() - 1);
        assertEquals(List.of(SoundEvents.f_11797_, 0.35F, 0.8F), List.of(sound.sound(), sound.volume(), sound.pitch()));
        assertSame(fire, w.player.m_21205_().m_41720_());
        assertEquals(1, w.player.m_21205_().m_41613_());
        assertFalse(w.player.m_36335_().isOnCooldown(fire));
        assertTrue(w.player.awardedStats.isEmpty());
        assertTrue(ModNetwork.CHANNEL.received.isEmpty());

        // With Fire and Water held and neither condition met, the message is a literal sentence
        // rather than a translation key, which lastMessage returns as text.
        w.hold(TotemType.FIRE, TotemType.WATER).player.useItem(MAIN);
        assertEquals("No totem condition is currently active.", lastMessage(w));

        w.level.setBlock(new BlockPos(0, 64, 0), Blocks.f_49991_);
        // The lava condition now holds, so this failure comes only from the disabled config flag.
        TotemsReforgedConfig.ENABLE_FIRE_TOTEM.set(false);
        w.hold(TotemType.FIRE, null).player.useItem(MAIN);
        assertEquals("message.totemsreforged.totem_disabled", lastMessage(w));
        assertEquals(1, w.player.m_21205_().m_41613_());

        // A spectator gets the same disabled message, even with Shield, which succeeds in a plain
        // world in the next test.
        w.hold(TotemType.SHIELD, null).player.setSpectator(true);
        assertEquals(InteractionResult.FAIL, w.player.useItem(MAIN).getResult());
        assertEquals("message.totemsreforged.totem_disabled", lastMessage(w));
        assertFalse(w.player.m_21023_(MobEffects.f_19606_));
    }

    @Test
    void totemIsKeptWhenConsumptionIsOffOrThePlayerIsInCreative() {
        TestWorld w = new TestWorld().hold(TotemType.SHIELD, null);
        TotemsReforgedConfig.CONSUME_TOTEMS_ON_ACTIVE_USE.set(false);
        assertEquals(InteractionResult.SUCCESS, w.player.useItem(MAIN).getResult());
        assertTrue(w.player.m_21023_(MobEffects.f_19606_));
        assertEquals(1, w.player.m_21205_().m_41613_());

        TotemsReforgedConfig.CONSUME_TOTEMS_ON_ACTIVE_USE.set(true);
        // Creative mode also keeps the stack, yet a stat is still awarded, making two in total.
        w.player.setCreative(true);
        assertEquals(InteractionResult.SUCCESS, w.player.useItem(MAIN).getResult());
        assertEquals(1, w.player.m_21205_().m_41613_());
        assertEquals(2, w.player.awardedStats.size());
    }
}
