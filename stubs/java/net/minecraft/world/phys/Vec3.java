// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.Vec3 (host API), written from the mod's calls.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

public class Vec3 implements Position {
    private final double x;
    private final double y;
    private final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The centre of the block's bottom face. */
    public static Vec3 m_82539_(Vec3i pos) {
        return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
    }

    @Override
    public double m_7096_() {
        return x;
    }

    @Override
    public double m_7098_() {
        return y;
    }

    @Override
    public double m_7094_() {
        return z;
    }

    public Vec3 m_82490_(double factor) {
        return m_82542_(factor, factor, factor);
    }

    public Vec3 m_82492_(double dx, double dy, double dz) {
        return new Vec3(x - dx, y - dy, z - dz);
    }

    public Vec3 m_82546_(Vec3 other) {
        return m_82492_(other.x, other.y, other.z);
    }

    public Vec3 m_82549_(Vec3 other) {
        return new Vec3(x + other.x, y + other.y, z + other.z);
    }

    public Vec3 m_82542_(double fx, double fy, double fz) {
        return new Vec3(x * fx, y * fy, z * fz);
    }

    /** Unit vector; a vector shorter than 1.0E-4 gives zero. */
    public Vec3 m_82541_() {
        double length = Math.sqrt(m_82556_());
        return length < 1.0E-4D ? new Vec3(0.0D, 0.0D, 0.0D) : new Vec3(x / length, y / length, z / length);
    }

    public double m_82556_() {
        return x * x + y * y + z * z;
    }

    public double m_82557_(Vec3 other) {
        return m_82546_(other).m_82556_();
    }
}
