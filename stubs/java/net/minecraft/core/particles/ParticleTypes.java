// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes (host API), written from the mod's calls.
package net.minecraft.core.particles;

/**
 * Each constant is a bare SimpleParticleType with no registry id, so particle types can be told
 * apart only by object identity, unlike the game's registered types.
 */
public final class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(); // FLAME
    public static final SimpleParticleType f_123746_ = new SimpleParticleType(); // SOUL
    public static final SimpleParticleType f_123748_ = new SimpleParticleType(); // HAPPY_VILLAGER
    public static final SimpleParticleType f_123749_ = new SimpleParticleType(); // COMPOSTER
    public static final SimpleParticleType f_123754_ = new SimpleParticleType(); // ITEM_SNOWBALL
    public static final SimpleParticleType f_123755_ = new SimpleParticleType(); // LARGE_SMOKE
    public static final SimpleParticleType f_123756_ = new SimpleParticleType(); // LAVA
    public static final SimpleParticleType f_123760_ = new SimpleParticleType(); // PORTAL
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(); // SMOKE
    public static final SimpleParticleType f_123765_ = new SimpleParticleType(); // SQUID_INK
    public static final SimpleParticleType f_123766_ = new SimpleParticleType(); // SWEEP_ATTACK
    public static final SimpleParticleType f_123767_ = new SimpleParticleType(); // TOTEM_OF_UNDYING
    public static final SimpleParticleType f_123769_ = new SimpleParticleType(); // SPLASH
    public static final SimpleParticleType f_123771_ = new SimpleParticleType(); // WITCH
    public static final SimpleParticleType f_123772_ = new SimpleParticleType(); // BUBBLE_POP
    public static final SimpleParticleType f_123775_ = new SimpleParticleType(); // NAUTILUS
    public static final SimpleParticleType f_123776_ = new SimpleParticleType(); // DOLPHIN
    public static final SimpleParticleType f_123777_ = new SimpleParticleType(); // CAMPFIRE_COSY_SMOKE
    public static final SimpleParticleType f_123789_ = new SimpleParticleType(); // REVERSE_PORTAL
    public static final SimpleParticleType f_123795_ = new SimpleParticleType(); // BUBBLE
    public static final SimpleParticleType f_123797_ = new SimpleParticleType(); // CRIT
    public static final SimpleParticleType f_123798_ = new SimpleParticleType(); // DAMAGE_INDICATOR
    public static final SimpleParticleType f_123809_ = new SimpleParticleType(); // ENCHANT
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(); // END_ROD
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(); // EXPLOSION
    public static final SimpleParticleType f_123815_ = new SimpleParticleType(); // FIREWORK
    public static final SimpleParticleType f_175821_ = new SimpleParticleType(); // SNOWFLAKE
    public static final SimpleParticleType f_175834_ = new SimpleParticleType(); // SMALL_FLAME
    public static final SimpleParticleType f_235898_ = new SimpleParticleType(); // SCULK_SOUL

    private ParticleTypes() {
    }
}
