// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.border.WorldBorder (host API), written from the mod's calls.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/** A fixed square centred on 0,0, as large as the game's default border. */
public class WorldBorder {
    private static final double HALF_SIZE = 29_999_984.0D;

    public boolean m_61937_(BlockPos pos) {
        return pos.m_123341_() + 1 > -HALF_SIZE && pos.m_123341_() < HALF_SIZE
                && pos.m_123343_() + 1 > -HALF_SIZE && pos.m_123343_() < HALF_SIZE;
    }
}
