// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity (host API), written from the mod's calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * An entity in a level: position, box, motion, fall distance, fire, air, freezing, fluids at the
 * feet and eyes, look vector, alive / removed and a UUID. No ticking.
 */
public class Entity {
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    /** fallDistance. */
    public float f_19789_;
    /** invulnerableTime. */
    public int f_19802_;
    /** hurtMarked. */
    public boolean f_19864_;

    protected Level level;
    protected UUID uuid = UUID.randomUUID();
    protected float width = 0.6F;
    protected float height = 1.8F;
    protected float eyeHeight = -1.0F;

    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = new Vec3(0.0D, 0.0D, 0.0D);
    private boolean onGround;
    private boolean removed;
    private int remainingFireTicks;
    private int airSupply = 300;
    private int ticksFrozen;

    public Entity(Level level) {
        this.level = level;
    }

    // ---- plain world building ----

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Whether fire does not burn this entity (m_6060_ then stays false). */
    protected boolean fireImmune() {
        return false;
    }

    // ---- level, position, box ----

    /** level. */
    public Level m_9236_() {
        return level;
    }

    /** getX. */
    public double m_20185_() {
        return x;
    }

    /** getY. */
    public double m_20186_() {
        return y;
    }

    /** getZ. */
    public double m_20189_() {
        return z;
    }

    /** position. */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition. */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getBoundingBox: width around the position, height up from the feet. */
    public AABB m_20191_() {
        double half = width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + height, z + half);
    }

    /** getEyeHeight. */
    public float m_20192_() {
        return eyeHeight >= 0.0F ? eyeHeight : height * 0.85F;
    }

    /** getEyePosition. */
    public Vec3 m_146892_() {
        return new Vec3(x, y + m_20192_(), z);
    }

    /** getYRot. */
    public float m_146908_() {
        return yRot;
    }

    /** getXRot. */
    public float m_146909_() {
        return xRot;
    }

    /** getLookAngle: the unit view vector from yaw and pitch. */
    public Vec3 m_20154_() {
        double pitch = xRot * (Math.PI / 180.0D);
        double yaw = -yRot * (Math.PI / 180.0D);
        double cosYaw = Math.cos(yaw);
        double sinYaw = Math.sin(yaw);
        double cosPitch = Math.cos(pitch);
        double sinPitch = Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    /** distanceToSqr. */
    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- motion ----

    /** getDeltaMovement. */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement. */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** setDeltaMovement. */
    public void m_20334_(double dx, double dy, double dz) {
        this.deltaMovement = new Vec3(dx, dy, dz);
    }

    /** push: adds to the motion. */
    public void m_5997_(double dx, double dy, double dz) {
        this.deltaMovement = new Vec3(deltaMovement.m_7096_() + dx, deltaMovement.m_7098_() + dy, deltaMovement.m_7094_() + dz);
    }

    /** onGround. */
    public boolean m_20096_() {
        return onGround;
    }

    /** resetFallDistance. */
    public void m_183634_() {
        this.f_19789_ = 0.0F;
    }

    // ---- fire, air, freezing ----

    /** isOnFire. */
    public boolean m_6060_() {
        return !fireImmune() && remainingFireTicks > 0;
    }

    /** setSecondsOnFire: never shortens a longer burn. */
    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    /** clearFire. */
    public void m_20095_() {
        remainingFireTicks = 0;
    }

    /** getMaxAirSupply. */
    public int m_6062_() {
        return 300;
    }

    /** getAirSupply. */
    public int m_20146_() {
        return airSupply;
    }

    /** setAirSupply. */
    public void m_20301_(int air) {
        this.airSupply = air;
    }

    /** getTicksFrozen. */
    public int m_146888_() {
        return ticksFrozen;
    }

    /** setTicksFrozen. */
    public void m_146917_(int ticks) {
        this.ticksFrozen = ticks;
    }

    /** getTicksRequiredToFreeze. */
    public int m_146891_() {
        return 140;
    }

    // ---- fluids and blocks at the feet and eyes ----

    private BlockPos eyeBlockPos() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y + m_20192_()), (int) Math.floor(z));
    }

    private boolean waterAt(BlockPos pos) {
        return level != null && level.m_6425_(pos).m_205070_(FluidTags.WATER);
    }

    private boolean lavaAt(BlockPos pos) {
        return level != null && level.m_6425_(pos).m_205070_(FluidTags.f_13132_);
    }

    /** isInWater: water at the feet or the eyes. */
    public boolean m_20069_() {
        return waterAt(m_20183_()) || waterAt(eyeBlockPos());
    }

    /** isUnderWater: water at the eyes. */
    public boolean m_5842_() {
        return waterAt(eyeBlockPos());
    }

    /** isInLava: lava at the feet or the eyes. */
    public boolean m_20077_() {
        return lavaAt(m_20183_()) || lavaAt(eyeBlockPos());
    }

    /** isInWall: a solid block at the eyes (never for spectators). */
    public boolean m_5830_() {
        return level != null && !m_5833_() && level.m_8055_(eyeBlockPos()).m_60734_().isSolid();
    }

    // ---- identity, life ----

    /** getUUID. */
    public UUID m_20148_() {
        return uuid;
    }

    /** isSpectator. */
    public boolean m_5833_() {
        return false;
    }

    /** getScoreboardName. */
    public String m_6302_() {
        return uuid.toString();
    }

    /** isAlive. */
    public boolean m_6084_() {
        return !removed;
    }

    /** discard: marks the entity removed and takes it out of its level. */
    public void m_146870_() {
        if (removed) {
            return;
        }
        removed = true;
        if (level != null) {
            level.removeEntity(this);
        }
    }

    /** damageSources. */
    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    /** hurt: plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
}
