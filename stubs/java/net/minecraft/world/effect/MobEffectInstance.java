// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffectInstance (host API), written from the mod's calls.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getEffect. */
    public MobEffect m_19544_() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    @Override
    public String toString() {
        // Always adds the level; the game's toString leaves it out at amplifier 0.
        return effect + " x " + (amplifier + 1) + ", duration: " + duration;
    }
}
