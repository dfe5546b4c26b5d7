// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.ClipContext (host API), written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A ray from start to end; Level.m_45547_ stops it at solid blocks (COLLIDER) and lets fluids through (NONE). */
public class ClipContext {
    final Vec3 from;
    final Vec3 to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public enum Block {
        COLLIDER
    }

    public enum Fluid {
        NONE
    }
}
