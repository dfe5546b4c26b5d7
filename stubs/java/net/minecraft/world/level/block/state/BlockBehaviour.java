// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour (host API), written from the mod's calls.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** Solid blocks collide, have sturdy faces and stop rays; air, fluids, fire, plants and powder snow do not. */
    public boolean isSolid() {
        return properties.solid;
    }

    /** Right-click on the block; nothing happens by default. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Called on the old block when another block replaces it; drops the block entity when the block changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Unlike Minecraft, which also needs the old state to have a block entity, this stub calls
        // removeBlockEntity whenever the block changes.
        if (!state.m_60713_(newState.m_60734_())) {
            level.removeBlockEntity(pos);
        }
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        // Gives only 15 or 0; Minecraft gives 15 for solid-render blocks, otherwise 0 or 1 by
        // whether sky light passes.
        return properties.solid && properties.canOcclude ? 15 : 0;
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean canOcclude = true;
        boolean requiresCorrectToolForDrops;
        boolean solid = true;

        /** Fresh properties: a solid block. */
        public static Properties of() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties source = block.properties;
            Properties copy = new Properties();
            copy.destroyTime = source.destroyTime;
            copy.explosionResistance = source.explosionResistance;
            copy.soundType = source.soundType;
            copy.lightEmission = source.lightEmission;
            copy.canOcclude = source.canOcclude;
            copy.requiresCorrectToolForDrops = source.requiresCorrectToolForDrops;
            copy.solid = source.solid;
            return copy;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties solid(boolean solid) {
            this.solid = solid;
            return this;
        }
    }
}
