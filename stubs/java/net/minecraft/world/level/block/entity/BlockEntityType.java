// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BlockEntityType (host API), written from the mod's calls.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private BlockEntityType() {
    }

    public static final class Builder<T extends BlockEntity> {
        private Builder() {
        }

        /** Neither the factory nor the blocks are kept: a block entity comes from its block's m_142194_. */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory,
                Block... validBlocks) {
            return new Builder<>();
        }

        public BlockEntityType<T> m_58966_(Type<?> dataFixerType) {
            return new BlockEntityType<>();
        }
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
