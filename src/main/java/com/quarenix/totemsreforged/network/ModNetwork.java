/*
 * Owns the mod's single network channel and the server-side helpers that push totem activation
 * packets to one player. register must run before any send, so that both packet classes have ids
 * on the channel. Each send method first optionally logs, controlled by a debug config flag, then
 * addresses its packet to exactly the player passed in.
 */
package com.quarenix.totemsreforged.network;

import com.quarenix.totemsreforged.TotemsReforged;
import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.TotemType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    /**
     * Client and server accept each other only when both report this exact string, so changing it
     * separates installs that disagree on the value.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(TotemsReforged.MOD_ID, "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );
    /**
     * Next message id to hand out. register uses 0 for the single-type packet and 1 for the
     * two-totem packet.
     */
    private static int packetId;
    private static boolean registered;

    private ModNetwork() {
    }

    public static void register() {
        // Guards against a second call, which would otherwise register both classes again under
        // ids 2 and 3.
        if (registered) {
            return;
        }

        // Ids follow registration order, so both sides must register these in the same sequence.
        // Inserting a new message before them shifts their ids.
        CHANNEL.messageBuilder(ClientboundTotemActivationPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ClientboundTotemActivationPacket::encode)
            .decoder(ClientboundTotemActivationPacket::decode)
            .consumerMainThread(ClientboundTotemActivationPacket::handle)
            .add();

        CHANNEL.messageBuilder(ClientboundDualTotemActivationPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ClientboundDualTotemActivationPacket::encode)
            .decoder(ClientboundDualTotemActivationPacket::decode)
            .consumerMainThread(ClientboundDualTotemActivationPacket::handle)
            .add();
        registered = true;
    }

    public static void sendTotemActivation(ServerPlayer player, TotemType type) {
        // The config value is read on every send rather than cached here.
        if (TotemsReforgedConfig.ENABLE_DEBUG_TOTEM_ACTIVATION_LOGGING.get()) {
            TotemsReforged.LOGGER.info(
                "[TotemActivationDebug] Sending custom totem activation packet. player={} type={}",
                player.m_6302_(),
                type
            );
        }
        // The supplier yields only this player, so no other client receives the packet.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ClientboundTotemActivationPacket(type));
    }

    public static void sendDualTotemActivation(ServerPlayer player,
                                               TotemType mainHandType,
                                               TotemType offHandType,
                                               int durationTicks,
                                               float scale) {
        if (TotemsReforgedConfig.ENABLE_DEBUG_TOTEM_ACTIVATION_LOGGING.get()) {
            TotemsReforged.LOGGER.info(
                "[TotemActivationDebug] Sending dual custom totem activation packet. player={} mainHandType={} offHandType={} durationTicks={} scale={}",
                player.m_6302_(),
                mainHandType,
                offHandType,
                durationTicks,
                scale
            );
        }
        CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new ClientboundDualTotemActivationPacket(mainHandType, offHandType, durationTicks, scale)
        );
    }
}
