/*
 * Carries a two-totem activation to one client. The server builds the record with the main-hand
 * totem type, the off-hand totem type, a duration in ticks and a scale. encode writes those four
 * fields, decode reads them back in the same order, and handle passes the rebuilt record to a
 * replaceable client callback. The callback starts as a no-op, so client code must install a real
 * one through setClientHandler before any packet arrives, or the packet is consumed with no
 * effect.
 */
package com.quarenix.totemsreforged.network;

import com.quarenix.totemsreforged.item.TotemType;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public record ClientboundDualTotemActivationPacket(TotemType mainHandType, TotemType offHandType, int durationTicks, float scale) {
    /**
     * Volatile so that a handler installed on one thread is seen by the main thread that runs the
     * queued work.
     */
    private static volatile Consumer<ClientboundDualTotemActivationPacket> clientHandler = packet -> {
    };

    public static void setClientHandler(Consumer<ClientboundDualTotemActivationPacket> handler) {
        // Null is rejected here, so the failure shows at install time rather than later inside the
        // queued work.
        clientHandler = Objects.requireNonNull(handler);
    }

    public static void encode(ClientboundDualTotemActivationPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130068_(packet.mainHandType());
        buffer.m_130068_(packet.offHandType());
        buffer.m_130130_(packet.durationTicks());
        buffer.writeFloat(packet.scale());
    }

    /**
     * Reads must mirror encode exactly: two totem types, then the duration, then the scale.
     * Reordering either side shifts every later field.
     */
    public static ClientboundDualTotemActivationPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundDualTotemActivationPacket(
            buffer.m_130066_(TotemType.class),
            buffer.m_130066_(TotemType.class),
            buffer.m_130242_(),
            buffer.readFloat()
        );
    }

    public static void handle(ClientboundDualTotemActivationPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // Only the physical client invokes the callback. On a dedicated server the queued work
            // does nothing.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                clientHandler.accept(packet);
            }
        });
        // The packet is marked handled at once, although the callback runs later from the work
        // queue.
        context.setPacketHandled(true);
    }
}
