// Stand-in for Minecraft 1.20.1's net.minecraft.core.BlockPos (host API), written from the mod's calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }

    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos m_121945_(Direction direction) {
        return m_7918_(direction.stepX, direction.stepY, direction.stepZ);
    }

    /** Every position of the box between the two corners, both included (x fastest, then y, then z). */
    public static Iterable<BlockPos> m_121940_(BlockPos first, BlockPos second) {
        int minX = Math.min(first.m_123341_(), second.m_123341_());
        int minY = Math.min(first.m_123342_(), second.m_123342_());
        int minZ = Math.min(first.m_123343_(), second.m_123343_());
        int maxX = Math.max(first.m_123341_(), second.m_123341_());
        int maxY = Math.max(first.m_123342_(), second.m_123342_());
        int maxZ = Math.max(first.m_123343_(), second.m_123343_());
        List<BlockPos> positions = new ArrayList<>();
        for (int z = minZ; z <= maxZ; z++) {
            for (int y = minY; y <= maxY; y++) {
                for (int x = minX; x <= maxX; x++) {
                    positions.add(new BlockPos(x, y, z));
                }
            }
        }
        return positions;
    }

    /** The block position holding the point (each coordinate floored). */
    public static BlockPos m_274446_(Position position) {
        return new BlockPos((int) Math.floor(position.m_7096_()), (int) Math.floor(position.m_7098_()),
                (int) Math.floor(position.m_7094_()));
    }
}
