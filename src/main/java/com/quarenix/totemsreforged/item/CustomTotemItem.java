/*
 * Holds one totem type, stacks to one, and takes its rarity from that type; using it in hand is
 * passed to the active-use handler on the server.
 */
package com.quarenix.totemsreforged.item;

import com.quarenix.totemsreforged.totem.TotemActiveUseHandler;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CustomTotemItem extends Item {
    private final TotemType type;

    public CustomTotemItem(TotemType type) {
        super(new Properties().m_41487_(1).m_41497_(type.getRarity()));
        this.type = type;
    }

    public TotemType getType() {
        return this.type;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The client side reports success without acting; the server decides the real outcome.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(stack, true);
        }
        // Only server players reach the handler; any other player gets a pass result with the
        // stack unchanged.
        if (player instanceof ServerPlayer serverPlayer) {
            return TotemActiveUseHandler.use(this.type, serverPlayer, hand, stack);
        }
        return InteractionResultHolder.m_19100_(stack);
    }
}
