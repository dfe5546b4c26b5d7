// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.SimpleParticleType (host API), written from the mod's calls.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}
