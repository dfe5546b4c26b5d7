/*
 * Tests the client side of totem activations. A server-side rescue sends a packet on
 * ModNetwork.CHANNEL, and the client either records an item activation or draws a dual overlay
 * during RenderGuiEvent.Post. Util's millis source is pointed at NOW, so tests can step the clock,
 * and it is reset after each test.
 */
package com.quarenix.totemsreforged;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.platform.Window;
import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.network.ClientboundDualTotemActivationPacket;
import com.quarenix.totemsreforged.network.ClientboundTotemActivationPacket;
import com.quarenix.totemsreforged.network.ModNetwork;
import com.quarenix.totemsreforged.registry.ModItems;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientActivationTest {
    /**
     * A one-element array, so the clock lambda reads whatever value the test writes later.
     */
    private static final long[] NOW = {1000};

    private static List<Drawn> render() {
        GuiGraphics graphics = new GuiGraphics();
        // Posts a post-render GUI event for a 200x100 window and returns what the handlers drew
        // into the graphics.
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(new Window(200, 100), graphics));
        return graphics.drawn;
    }

    private static Drawn item(String name, int x, int y, int size) {
        return new Drawn("item", "totemsreforged:" + name, x, y, size, size, 0);
    }

    @AfterEach
    void restoreClock() {
        // Restores a real clock so later tests don't run on a frozen time.
        Util.setMillisSource(() -> System.nanoTime() / 1_000_000L);
    }

    @Test
    void rescueSendsSinglePacketAndShowsThatTotem() {
        TestWorld world = new TestWorld().hold(null, TotemType.FIRE);
        world.player.m_21153_(4.0F);
        // At health 4 a 10-point hit would kill. The off-hand Fire totem rescues the player, sends
        // one single packet and shows the fire totem on the client.
        world.player.m_6469_(world.source(DamageTypes.f_268546_), 10.0F);
        assertEquals(List.of(new ClientboundTotemActivationPacket(TotemType.FIRE)), ModNetwork.CHANNEL.received);
        assertEquals(List.of(ModItems.FIRE_TOTEM.get()),
                Minecraft.m_91087_().f_91063_.itemActivations.stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void dualRescueDrawsMainLeftOffRightUntilDurationPassed() {
        Util.setMillisSource(() -> NOW[0]);
        NOW[0] = 1000;
        TestWorld world = new TestWorld().hold(TotemType.PHOENIX, TotemType.FIRE);
        // Set after hold but before the damage, so the Phoenix and Fire pair both act in the
        // rescue.
        TotemsReforgedConfig.ALLOW_PHOENIX_DUAL_PASSIVE_WITH_SPECIFIC_TOTEM.set(true);
        world.player.m_21153_(4.0F);
        world.player.m_6469_(world.source(DamageTypes.f_268546_), 10.0F);
        assertEquals(List.of(new ClientboundDualTotemActivationPacket(TotemType.PHOENIX, TotemType.FIRE, 40, 0.75F)),
                ModNetwork.CHANNEL.received);
        // scale 0.75 * 4 = 3: items 48 wide, 24 either side of centre x 100
        assertEquals(List.of(item("phoenix_totem", 28, 26, 48), item("fire_totem", 124, 26, 48)), render());
        // 40 ticks are 2000 ms from t = 1000, so the overlay still draws at 2999 and is gone at
        // 3000.
        NOW[0] = 2999;
        assertEquals(2, render().size());
        NOW[0] = 3000;
        assertEquals(List.of(), render());
    }

    @Test
    void overlayFloorsDurationAndScaleAndEndsOnSingleActivation() {
        Util.setMillisSource(() -> NOW[0]);
        NOW[0] = 1000;
        TestWorld world = new TestWorld();
        ModNetwork.sendDualTotemActivation(world.player, TotemType.SUN, TotemType.VOID, 0, 0.0F);
        // floors: one tick (50 ms), scale 0.1 * 4 = 0.4, gap at least 12
        assertEquals(List.of(item("sun_totem", 82, 47, 6), item("void_totem", 112, 47, 6)), render());
        NOW[0] = 1050;
        // 50 ms after the start, the one-tick floor has passed.
        assertEquals(List.of(), render());

        ModNetwork.sendDualTotemActivation(world.player, TotemType.SUN, TotemType.VOID, 40, 1.0F);
        // A single activation arriving while the dual overlay is live ends the overlay at once and
        // shows only the End totem.
        ModNetwork.sendTotemActivation(world.player, TotemType.END);
        assertEquals(List.of(), render());
        assertEquals(ModItems.END_TOTEM.get(), Minecraft.m_91087_().f_91063_.itemActivations.get(0).m_41720_());
    }
}
