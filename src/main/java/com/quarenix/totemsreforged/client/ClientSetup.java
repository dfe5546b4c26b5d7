/*
 * Runs once on the client set-up event. It registers a client handler on each of the two
 * clientbound activation packets and binds the altar menu type to its screen constructor, so
 * packets and menus that arrive later have client code to reach.
 */
package com.quarenix.totemsreforged.client;

import com.quarenix.totemsreforged.TotemsReforged;
import com.quarenix.totemsreforged.client.screen.TotemAltarScreen;
import com.quarenix.totemsreforged.network.ClientboundDualTotemActivationPacket;
import com.quarenix.totemsreforged.network.ClientboundTotemActivationPacket;
import com.quarenix.totemsreforged.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only set-up on the mod bus: installs both packets' client handlers and the altar screen.
 */
@Mod.EventBusSubscriber(modid = TotemsReforged.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    private ClientSetup() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Passing a method reference stores the handler without calling it. Nothing is shown until
        // a packet of that kind is received.
        ClientboundTotemActivationPacket.setClientHandler(ClientTotemActivationHandler::showTotemActivation);
        ClientboundDualTotemActivationPacket.setClientHandler(ClientTotemActivationHandler::showDualTotemActivation);
        // TotemAltarScreen::new serves as the factory, so each opened altar menu gets its own
        // screen instance.
        MenuScreens.m_96206_(ModMenus.TOTEM_ALTAR.get(), TotemAltarScreen::new);
    }
}
