// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.Heightmap (host API), written from the mod's calls.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /** Level.m_6924_ treats every type alike: top solid or fluid block + 1. */
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
