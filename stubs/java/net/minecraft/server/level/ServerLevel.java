// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel (host API), written from the mod's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

/** The server's world of one dimension; sent particles are recorded in a public list. */
public class ServerLevel extends Level {
    public final List<SentParticles> particles = new ArrayList<>();
    private BlockPos spawnPos = new BlockPos(0, 64, 0);

    /** An overworld. */
    public ServerLevel() {
        this(Level.OVERWORLD);
    }

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    /** Records the particles; returns how many players in this level they were sent to. */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
        particles.add(new SentParticles(type, x, y, z, count));
        return (int) entities().stream().filter(entity -> entity instanceof ServerPlayer).count();
    }

    /** The entity in this level with that UUID, or null. */
    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity entity : entities()) {
            if (!entity.isRemoved() && entity.m_20148_().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    public BlockPos m_220360_() {
        return spawnPos;
    }

    public void setSpawnPos(BlockPos spawnPos) {
        this.spawnPos = spawnPos;
    }

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {
    }
}
