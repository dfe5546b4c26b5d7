// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes (host API), written from the mod's calls.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("flame");
    public static final SimpleParticleType f_123746_ = new SimpleParticleType("soul");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType f_123749_ = new SimpleParticleType("composter");
    public static final SimpleParticleType f_123754_ = new SimpleParticleType("item_snowball");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("large_smoke");
    public static final SimpleParticleType f_123756_ = new SimpleParticleType("lava");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("portal");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123765_ = new SimpleParticleType("squid_ink");
    public static final SimpleParticleType f_123766_ = new SimpleParticleType("sweep_attack");
    public static final SimpleParticleType f_123767_ = new SimpleParticleType("totem_of_undying");
    public static final SimpleParticleType f_123769_ = new SimpleParticleType("splash");
    public static final SimpleParticleType f_123771_ = new SimpleParticleType("witch");
    public static final SimpleParticleType f_123772_ = new SimpleParticleType("bubble_pop");
    public static final SimpleParticleType f_123775_ = new SimpleParticleType("nautilus");
    public static final SimpleParticleType f_123776_ = new SimpleParticleType("dolphin");
    public static final SimpleParticleType f_123777_ = new SimpleParticleType("campfire_cosy_smoke");
    public static final SimpleParticleType f_123789_ = new SimpleParticleType("reverse_portal");
    public static final SimpleParticleType f_123795_ = new SimpleParticleType("bubble");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("crit");
    public static final SimpleParticleType f_123798_ = new SimpleParticleType("damage_indicator");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("enchant");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("end_rod");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion");
    public static final SimpleParticleType f_123815_ = new SimpleParticleType("firework");
    public static final SimpleParticleType f_175821_ = new SimpleParticleType("snowflake");
    public static final SimpleParticleType f_175834_ = new SimpleParticleType("small_flame");
    public static final SimpleParticleType f_235898_ = new SimpleParticleType("sculk_soul");

    private ParticleTypes() {
    }
}
