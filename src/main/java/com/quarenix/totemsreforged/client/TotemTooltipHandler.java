/*
 * Adds tooltip lines on the client. The altar item gets a summary plus either its cost and max
 * lines or a hold-shift hint, chosen by Screen.m_96638_. Each CustomTotemItem gets its level line
 * and type summary, then either three detail lines with the stack's level bonuses or the type's
 * hold-shift hint. Any other item is left unchanged.
 */
package com.quarenix.totemsreforged.client;

import com.quarenix.totemsreforged.TotemsReforged;
import com.quarenix.totemsreforged.item.CustomTotemItem;
import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.registry.ModItems;
import com.quarenix.totemsreforged.totem.TotemLevelHelper;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TotemsReforged.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TotemTooltipHandler {
    private TotemTooltipHandler() {
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // The altar is handled first and returns early, so it never reaches the totem branch
        // below.
        if (event.getItemStack().m_150930_(ModItems.TOTEM_ALTAR.get())) {
            event.getToolTip().add(Component.m_237115_("tooltip.totemsreforged.altar.summary").m_130940_(ChatFormatting.GRAY));
            if (Screen.m_96638_()) {
                event.getToolTip().add(Component.m_237115_("tooltip.totemsreforged.altar.cost.level2").m_130940_(ChatFormatting.GOLD));
                event.getToolTip().add(Component.m_237115_("tooltip.totemsreforged.altar.cost.level3").m_130940_(ChatFormatting.AQUA));
                event.getToolTip().add(Component.m_237115_("tooltip.totemsreforged.altar.max").m_130940_(ChatFormatting.DARK_GRAY));
            } else {
                event.getToolTip().add(Component.m_237115_("tooltip.totemsreforged.altar.shift").m_130940_(ChatFormatting.DARK_GRAY));
            }
            return;
        }

        if (!(event.getItemStack().m_41720_() instanceof CustomTotemItem totem)) {
            return;
        }

        TotemType type = totem.getType();
        // The level line and summary are added whatever the m_96638_ result; only the lines below
        // depend on it.
        event.getToolTip().add(TotemLevelHelper.getLevelComponent(event.getItemStack()));
        event.getToolTip().add(Component.m_237115_(type.getSummaryKey()).m_130940_(ChatFormatting.GRAY));

        if (Screen.m_96638_()) {
            // Detail keys for levels 1 to 3 are all listed whatever the stack's own level;
            // TotemLevelHelper then appends the bonuses for this particular stack.
            event.getToolTip().add(Component.m_237115_(type.getDetailKey(1)).m_130940_(ChatFormatting.GOLD));
            event.getToolTip().add(Component.m_237115_(type.getDetailKey(2)).m_130940_(ChatFormatting.AQUA));
            event.getToolTip().add(Component.m_237115_(type.getDetailKey(3)).m_130940_(ChatFormatting.DARK_GRAY));
            event.getToolTip().addAll(TotemLevelHelper.getLevelBonusTooltip(event.getItemStack()));
        } else {
            event.getToolTip().add(Component.m_237115_(type.getHoldShiftKey()).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
