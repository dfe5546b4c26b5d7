/*
 * Same flow as the two-totem packet, but with a single totem type. encode writes the type, decode
 * reads it back, and handle passes only the type, not the record, to a client callback. That
 * callback is a no-op until setClientHandler replaces it.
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

public record ClientboundTotemActivationPacket(TotemType type) {
    /**
     * Volatile so that a handler set from another thread is visible to the main thread that runs
     * the queued work.
     */
    private static volatile Consumer<TotemType> clientHandler = type -> {
    };

    public static void setClientHandler(Consumer<TotemType> handler) {
        clientHandler = Objects.requireNonNull(handler);
    }

    public static void encode(ClientboundTotemActivationPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130068_(packet.type());
    }

    /**
     * Must read exactly what encode writes, in the same order.
     */
    public static ClientboundTotemActivationPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundTotemActivationPacket(buffer.m_130066_(TotemType.class));
    }

    public static void handle(ClientboundTotemActivationPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // The callback runs only on the physical client, and it receives the bare type rather
            // than the packet.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                clientHandler.accept(packet.type());
            }
        });
        context.setPacketHandled(true);
    }
}
