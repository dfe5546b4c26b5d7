// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BlockEntity (host API), written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import org.jetbrains.annotations.Nullable;

public class BlockEntity {
    protected final BlockPos worldPosition;
    @Nullable
    protected Level level;
    private boolean changed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.worldPosition = pos;
    }

    /** Set by Level.setBlock when the block entity is placed. */
    public void setLevel(Level level) {
        this.level = level;
    }

    @Nullable
    public Level m_58904_() {
        return level;
    }

    public BlockPos m_58899_() {
        return worldPosition;
    }

    public void m_6596_() {
        changed = true;
    }

    /** Whether m_6596_ was called. */
    public boolean isChanged() {
        return changed;
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public void m_142466_(CompoundTag tag) {
    }

    /** The saved data (m_183515_), without id or position. */
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
    }

    /** Called by Level.removeBlockEntity when the block goes. */
    public void setRemoved() {
        invalidateCaps();
    }
}
