/*
 * Checks the two clientbound totem packets in two ways. First, encoding then decoding both packets
 * through one shared buffer must give back equal packets. Second, the handlers must mark every
 * network context handled on either dist, while only a handler run on the client dist puts
 * anything on screen. On the client, the dual packet shows through the GUI render event and the
 * single packet shows through the game renderer's item activation list.
 */
package com.quarenix.totemsreforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.Window;
import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.network.ClientboundDualTotemActivationPacket;
import com.quarenix.totemsreforged.network.ClientboundTotemActivationPacket;
import com.quarenix.totemsreforged.registry.ModItems;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.Test;

class PacketTest {
    @Test
    void packetsDecodeToWhatWasEncoded() {
        // Both packets go into the same buffer one after the other, so each decode must read
        // exactly its own bytes and must be called in the same order as the encodes.
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        var single = new ClientboundTotemActivationPacket(TotemType.SUN);
        var dual = new ClientboundDualTotemActivationPacket(TotemType.VOID, TotemType.MINER, 37, 0.5F);
        ClientboundTotemActivationPacket.encode(single, buffer);
        ClientboundDualTotemActivationPacket.encode(dual, buffer);
        assertEquals(single, ClientboundTotemActivationPacket.decode(buffer));
        assertEquals(dual, ClientboundDualTotemActivationPacket.decode(buffer));
        // Zero bytes left means neither decode read too little.
        assertEquals(0, buffer.readableBytes());
    }

    @Test
    void handlersRunClientHandlerOnlyOnClientDistAndMarkHandled() {
        // Built only for its side effects: the mod is loaded on the client dist, and the client's
        // records and the open screen are cleared.
        new TestWorld();
        // One context per handle call, so the handled flag of each call can be checked on its own
        // at the end.
        NetworkEvent.Context[] contexts = new NetworkEvent.Context[4];
        for (int i = 0; i < 4; i++) {
            contexts[i] = new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null);
        }
        // Pins the clock at 1000 ms, so no time passes between handling the dual packet and
        // rendering it below.
        Util.setMillisSource(() -> 1000L);
        try {
            ClientboundDualTotemActivationPacket.handle(
                    new ClientboundDualTotemActivationPacket(TotemType.FIRE, TotemType.WATER, 40, 1.0F), () -> contexts[0]);
            // On the dedicated-server dist, these two packets must leave nothing to show, which
            // the empty activation list and the exact draw list below confirm.
            FMLEnvironment.dist = Dist.DEDICATED_SERVER;
            try {
                ClientboundDualTotemActivationPacket.handle(
                        new ClientboundDualTotemActivationPacket(TotemType.VOID, TotemType.END, 40, 1.0F), () -> contexts[1]);
                ClientboundTotemActivationPacket.handle(new ClientboundTotemActivationPacket(TotemType.SUN), () -> contexts[2]);
            } finally {
                // Restored in a finally block so a throwing handler cannot leave later tests on
                // the server dist.
                FMLEnvironment.dist = Dist.CLIENT;
            }
            // Only the client-side dual packet has been handled so far, and it does not use this
            // list.
            List<ItemStack> shown = Minecraft.m_91087_().f_91063_.itemActivations;
            assertTrue(shown.isEmpty());
            GuiGraphics graphics = new GuiGraphics();
            // A 200 by 100 window. Exactly two draw calls must result, the fire and water items of
            // the client-side dual packet, and nothing from VOID or END.
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(new Window(200, 100), graphics));
            assertEquals(List.of("totemsreforged:fire_totem", "totemsreforged:water_totem"),
                    graphics.drawn.stream().map(GuiGraphics.Drawn::what).toList());

            // A single packet handled on the client lands in the vanilla activation list, with SUN
            // as its first entry.
            ClientboundTotemActivationPacket.handle(new ClientboundTotemActivationPacket(TotemType.SUN), () -> contexts[3]);
            assertEquals(ModItems.SUN_TOTEM.get(), shown.get(0).m_41720_());
        } finally {
            Util.setMillisSource(() -> System.nanoTime() / 1_000_000L);
        }
        // All four contexts count, including the two handled on the server dist.
        for (NetworkEvent.Context context : contexts) {
            assertTrue(context.getPacketHandled());
        }
    }
}
