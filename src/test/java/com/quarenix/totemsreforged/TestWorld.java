package com.quarenix.totemsreforged;

import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.network.ModNetwork;
import com.quarenix.totemsreforged.registry.ModItems;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * Starts the mod once through the stand-in loader on the client dist, as the example does, and gives each
 * test a fresh world: a stone floor at y 63, a survival player standing on it at (0.5, 64, 0.5), every
 * config value at its default, Shift up and the client's records empty.
 */
public final class TestWorld {
    public static final Path RUN_DIR = Path.of("target", "test-run");

    static {
        ModLoader.load(Dist.CLIENT, RUN_DIR);
    }

    public final ServerLevel level = new ServerLevel();
    private static int players;
    /**
     * A new name, and so a new UUID, for each world: the mod's memories of past hits and breaks stay apart.
     */
    public final ServerPlayer player = new ServerPlayer(level, "Tester" + ++players);

    public TestWorld() {
        ModLoader.loadConfigs(RUN_DIR);
        Screen.setShiftDown(false);
        ModNetwork.CHANNEL.received.clear();
        Minecraft.m_91087_().f_91063_.itemActivations.clear();
        Minecraft.m_91087_().setScreen(null);
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.f_50069_);
            }
        }
        add(player, 0.5, 64, 0.5);
        player.setOnGround(true);
    }

    public static ItemStack totem(TotemType type) {
        return new ItemStack(ModItems.get(type).get());
    }

    public TestWorld hold(TotemType mainHand, TotemType offHand) {
        player.setItemInHand(InteractionHand.MAIN_HAND, mainHand == null ? ItemStack.f_41583_ : totem(mainHand));
        player.setItemInHand(InteractionHand.OFF_HAND, offHand == null ? ItemStack.f_41583_ : totem(offHand));
        return this;
    }

    public <T extends Entity> T add(T entity, double x, double y, double z) {
        level.addEntity(entity);
        entity.setPos(x, y, z);
        return entity;
    }

    public DamageSource source(ResourceKey<DamageType> type) {
        return player.m_269291_().source(type);
    }

    public DamageSource source(ResourceKey<DamageType> type, Entity attacker) {
        return player.m_269291_().source(type, attacker);
    }
}
