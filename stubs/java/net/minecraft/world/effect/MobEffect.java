// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffect (host API), written from the mod's calls.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;
    private final MobEffectCategory category;

    public MobEffect(String name, MobEffectCategory category) {
        this.name = name;
        this.category = category;
    }

    /** isBeneficial. */
    public boolean m_19486_() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    @Override
    public String toString() {
        return name;
    }
}
