/*
 * Checks that loading the mod fills each registry under the mod's namespace, registers the network
 * channel and its two message types, reads config from a run directory, and hooks handlers onto
 * the Forge bus. The last step posts a LivingDamageEvent straight onto the bus, showing that the
 * rescue runs from that event alone.
 */
package com.quarenix.totemsreforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.network.ClientboundDualTotemActivationPacket;
import com.quarenix.totemsreforged.network.ClientboundTotemActivationPacket;
import com.quarenix.totemsreforged.network.ModNetwork;
import com.quarenix.totemsreforged.registry.ModBlockEntities;
import com.quarenix.totemsreforged.registry.ModBlocks;
import com.quarenix.totemsreforged.registry.ModCreativeTabs;
import com.quarenix.totemsreforged.registry.ModItems;
import com.quarenix.totemsreforged.registry.ModMenus;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadModTest {
    /**
     * Builds a ResourceLocation in the mod's namespace.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation(TotemsReforged.MOD_ID, path);
    }

    @Test
    void loaderFillsRegistriesConfigChannelAndForgeBus(@TempDir Path runDir) throws Exception {
        TestWorld world = new TestWorld();

        assertSame(ModBlocks.TOTEM_ALTAR.get(), ForgeRegistries.BLOCKS.getValue(id("totem_altar")));
        // The altar also has a BlockItem under the same id, wrapping the same block.
        assertSame(ModBlocks.TOTEM_ALTAR.get(), ((BlockItem) ForgeRegistries.ITEMS.getValue(id("totem_altar"))).getBlock());
        // Each TotemType's item is registered under its getItemName().
        for (TotemType type : TotemType.values()) {
            assertSame(ModItems.get(type).get(), ForgeRegistries.ITEMS.getValue(id(type.getItemName())));
        }
        assertSame(ModBlockEntities.TOTEM_ALTAR.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("totem_altar")));
        assertSame(ModMenus.TOTEM_ALTAR.get(), ForgeRegistries.MENU_TYPES.getValue(id("totem_altar")));
        assertSame(ModCreativeTabs.TOTEMS_REFORGED_TAB.get(),
                ForgeRegistries.getRegistry(Registries.f_279569_).getValue(id("totems_reforged")));

        assertEquals(id("main").toString(), ModNetwork.CHANNEL.getName().toString());
        // The single activation packet comes before the dual one in the channel's message types.
        assertEquals(List.of(ClientboundTotemActivationPacket.class, ClientboundDualTotemActivationPacket.class),
                ModNetwork.CHANNEL.messageTypes());

        Files.createDirectories(runDir.resolve("config"));
        // One key under [general] sets level2XpCost to 7, and the reload is read back through the
        // config value.
        Files.writeString(runDir.resolve("config/totemsreforged-common.toml"), "[general]\nlevel2XpCost = 7\n");
        ModLoader.loadConfigs(runDir);
        assertEquals(7, TotemsReforgedConfig.LEVEL2_XP_COST.get());

        world.player.m_21153_(4.0F);
        world.player.setItemInHand(InteractionHand.OFF_HAND, TestWorld.totem(TotemType.FIRE));
        // post returns true, meaning the event was cancelled. The player's health goes from 4 to 6
        // instead of taking the 10-point hit.
        assertTrue(MinecraftForge.EVENT_BUS.post(
                new LivingDamageEvent(world.player, world.source(DamageTypes.f_268546_), 10.0F)));
        assertEquals(6.0F, world.player.m_21223_());
    }
}
