/*
 * Entry point for the mod. When the loader constructs this class, it takes the mod event bus and
 * passes it to the block, block entity, item, menu and creative-tab registries. It then registers
 * the common config spec, sets up networking, and attaches one TotemActivationHandler instance to
 * the global Forge event bus.
 */
package com.quarenix.totemsreforged;

import com.mojang.logging.LogUtils;
import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.network.ModNetwork;
import com.quarenix.totemsreforged.registry.ModBlockEntities;
import com.quarenix.totemsreforged.registry.ModBlocks;
import com.quarenix.totemsreforged.registry.ModCreativeTabs;
import com.quarenix.totemsreforged.registry.ModItems;
import com.quarenix.totemsreforged.registry.ModMenus;
import com.quarenix.totemsreforged.totem.TotemActivationHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(TotemsReforged.MOD_ID)
public class TotemsReforged {
    public static final String MOD_ID = "totemsreforged";

    public static final Logger LOGGER = LogUtils.getLogger();

    public TotemsReforged() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // These registers are attached to the mod bus here, in the constructor, so their entries
        // are in place when that bus fires its registration events.
        ModBlocks.register(modBus);
        ModBlockEntities.register(modBus);
        ModItems.register(modBus);
        ModMenus.register(modBus);
        ModCreativeTabs.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TotemsReforgedConfig.SPEC);
        ModNetwork.register();

        MinecraftForge.EVENT_BUS.register(new TotemActivationHandler());
        LOGGER.debug("Registered Totems: Reforged activation handler on MinecraftForge.EVENT_BUS");
    }
}
