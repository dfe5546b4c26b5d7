/*
 * Altar block that owns a TotemAltarBlockEntity. Using it opens the altar's menu through
 * NetworkHooks, with the block position sent along. When it is replaced, the entity drops its
 * input items before the standard removal runs.
 */
package com.quarenix.totemsreforged.block;

import com.quarenix.totemsreforged.blockentity.TotemAltarBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class TotemAltarBlock extends BaseEntityBlock {
    public TotemAltarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TotemAltarBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit
    ) {
        // When f_46443_ is set, no menu is opened and SUCCESS is returned at once; only the branch
        // below opens the screen.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        BlockEntity blockEntity = level.m_7702_(pos);
        // Both checks must pass. A missing or foreign block entity, or a player that is not a
        // ServerPlayer, falls through to PASS.
        if (blockEntity instanceof TotemAltarBlockEntity altar && player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer, altar, pos);
            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when state.m_60713_ is false for the new state's block; the slots are emptied
        // here, before super's removal logic.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof TotemAltarBlockEntity altar) {
                altar.dropContents(level, pos);
                level.m_46717_(pos, this);
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        // Always returns 0 for m_7753_, whatever the state or position.
        return 0;
    }

}
