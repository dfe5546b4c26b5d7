/*
 * Client-side display of totem activations. showTotemActivation passes a stack of the type's item
 * to the game renderer's m_109113_ and cancels any dual display in progress.
 * showDualTotemActivation stores a DualActivation snapshot built from a packet. onRenderGui then
 * draws both items side by side after each GUI render until the snapshot's wall-clock duration
 * runs out. The static dualActivation field is the only state these methods share.
 */
package com.quarenix.totemsreforged.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.quarenix.totemsreforged.TotemsReforged;
import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.network.ClientboundDualTotemActivationPacket;
import com.quarenix.totemsreforged.registry.ModItems;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = TotemsReforged.MOD_ID, value = Dist.CLIENT)
public final class ClientTotemActivationHandler {
    /**
     * Null means nothing to draw. It is set by showDualTotemActivation and reset by
     * showTotemActivation and by onRenderGui once the time is up.
     */
    private static DualActivation dualActivation;

    private ClientTotemActivationHandler() {
    }

    public static void showTotemActivation(TotemType type) {
        // Cleared first so a single activation replaces a dual one still on screen rather than
        // being drawn together with it.
        dualActivation = null;

        Item activationItem = ModItems.get(type).get();
        ItemStack activationStack = new ItemStack(activationItem);
        Minecraft.m_91087_().f_91063_.m_109113_(activationStack);
        if (TotemsReforgedConfig.ENABLE_DEBUG_TOTEM_ACTIVATION_LOGGING.get()) {
            TotemsReforged.LOGGER.info(
                    "[TotemActivationDebug] Client received custom totem activation packet. type={} displayedItem={}",
                    type,
                    ForgeRegistries.ITEMS.getKey(activationItem)
            );
        }
    }

    public static void showDualTotemActivation(ClientboundDualTotemActivationPacket packet) {
        Item mainItem = ModItems.get(packet.mainHandType()).get();
        Item offItem = ModItems.get(packet.offHandType()).get();
        // Duration converts ticks at 50 ms each with a floor of one tick, and scale has a floor of
        // 0.1. So a packet with 0 ticks still shows for 50 ms, and a zero or negative scale
        // renders at 0.1. The current Util.m_137550_ value is the start time.
        dualActivation = new DualActivation(
                packet.mainHandType(),
                packet.offHandType(),
                new ItemStack(mainItem),
                new ItemStack(offItem),
                Util.m_137550_(),
                Math.max(1, packet.durationTicks()) * 50L,
                Math.max(0.1f, packet.scale())
        );
        if (TotemsReforgedConfig.ENABLE_DEBUG_TOTEM_ACTIVATION_LOGGING.get()) {
            TotemsReforged.LOGGER.info(
                    "[TotemActivationDebug] Client received dual custom totem activation packet. mainHandType={} mainItem={} offHandType={} offItem={} durationTicks={} scale={}",
                    packet.mainHandType(),
                    ForgeRegistries.ITEMS.getKey(mainItem),
                    packet.offHandType(),
                    ForgeRegistries.ITEMS.getKey(offItem),
                    packet.durationTicks(),
                    packet.scale()
            );
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (dualActivation == null) {
            return;
        }

        // Elapsed milliseconds since the packet arrived; once this reaches the duration the
        // snapshot is dropped and nothing is drawn this frame.
        long age = Util.m_137550_() - dualActivation.startMillis();
        if (age >= dualActivation.durationMillis()) {
            dualActivation = null;
            return;
        }

        // Progress runs from 0 to 1, so the sine pulse peaks halfway. With scale 1.0 and 40 ticks
        // (2000 ms), at 1000 ms the pulse is 1.08 and the scale 4.32, so each item is round(69.12)
        // = 69 px and the gap is max(12, round(34.56)) = 35.
        double progress = (double) age / dualActivation.durationMillis();
        float pulse = 1.0f + (float) Math.sin(progress * Math.PI) * 0.08f;
        float scale = dualActivation.scale() * 4.0f * pulse;
        int itemSize = Math.round(16.0f * scale);
        int centerX = event.getWindow().m_85445_() / 2;
        int centerY = event.getWindow().m_85446_() / 2;
        int gap = Math.max(12, Math.round(8.0f * scale));
        // The main-hand item sits left of centre and the off-hand item right of it, each gap
        // pixels from the centre, both centred vertically.
        int leftX = centerX - gap - itemSize;
        int rightX = centerX + gap;
        int y = centerY - itemSize / 2;

        renderScaledItem(event.getGuiGraphics(), dualActivation.mainStack(), leftX, y, scale);
        renderScaledItem(event.getGuiGraphics(), dualActivation.offStack(), rightX, y, scale);
    }

    private static void renderScaledItem(GuiGraphics graphics, ItemStack stack, int x, int y, float scale) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        // Translates to x, y at z 260 and then scales, so the item drawn at 0,0 grows out from
        // that corner; the m_85836_ and m_85849_ calls bracket the change.
        pose.m_252880_(x, y, 260.0f);
        pose.m_85841_(scale, scale, scale);
        graphics.m_280480_(stack, 0, 0);
        pose.m_85849_();
    }

    /**
     * Snapshot of one dual activation: the types are kept alongside the stacks built from them,
     * and both times are in milliseconds.
     */
    private record DualActivation(
            TotemType mainType,
            TotemType offType,
            ItemStack mainStack,
            ItemStack offStack,
            long startMillis,
            long durationMillis,
            float scale
    ) {
    }
}
