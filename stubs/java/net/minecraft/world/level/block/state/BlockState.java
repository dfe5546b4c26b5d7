// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState (host API), written from the mod's calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The one state of a block (Block.defaultBlockState()). */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return block.tags.contains(tag);
    }

    public Block m_60734_() {
        return block;
    }

    /** Every face of a solid block is sturdy; no face of another block is. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return block.isSolid();
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.isSolid() ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }
}
