// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffects (host API), written from the mod's calls.
package net.minecraft.world.effect;

/**
 * Defines only these effects, each with a plain name and a category. The game's MobEffects
 * registers every effect in the mob-effect registry and gives each a colour, and some get
 * attribute modifiers.
 */
public final class MobEffects {
    private static final MobEffectCategory GOOD = MobEffectCategory.BENEFICIAL;
    private static final MobEffectCategory BAD = MobEffectCategory.HARMFUL;

    /** MOVEMENT_SPEED (speed). */
    public static final MobEffect f_19596_ = new MobEffect("speed", GOOD);
    /** MOVEMENT_SLOWDOWN (slowness). */
    public static final MobEffect f_19597_ = new MobEffect("slowness", BAD);
    /** DIG_SPEED (haste). */
    public static final MobEffect f_19598_ = new MobEffect("haste", GOOD);
    /** DIG_SLOWDOWN (mining fatigue). */
    public static final MobEffect f_19599_ = new MobEffect("mining_fatigue", BAD);
    /** DAMAGE_BOOST (strength). */
    public static final MobEffect f_19600_ = new MobEffect("strength", GOOD);
    /** CONFUSION (nausea). */
    public static final MobEffect f_19604_ = new MobEffect("nausea", BAD);
    /** REGENERATION. */
    public static final MobEffect f_19605_ = new MobEffect("regeneration", GOOD);
    /** DAMAGE_RESISTANCE (resistance). */
    public static final MobEffect f_19606_ = new MobEffect("resistance", GOOD);
    /** FIRE_RESISTANCE. */
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance", GOOD);
    /** WATER_BREATHING. */
    public static final MobEffect f_19608_ = new MobEffect("water_breathing", GOOD);
    /** INVISIBILITY. */
    public static final MobEffect f_19609_ = new MobEffect("invisibility", GOOD);
    /** BLINDNESS. */
    public static final MobEffect f_19610_ = new MobEffect("blindness", BAD);
    /** NIGHT_VISION. */
    public static final MobEffect f_19611_ = new MobEffect("night_vision", GOOD);
    /** HUNGER. */
    public static final MobEffect f_19612_ = new MobEffect("hunger", BAD);
    /** WEAKNESS. */
    public static final MobEffect f_19613_ = new MobEffect("weakness", BAD);
    /** POISON. */
    public static final MobEffect f_19614_ = new MobEffect("poison", BAD);
    /** WITHER. */
    public static final MobEffect f_19615_ = new MobEffect("wither", BAD);
    /** ABSORPTION. */
    public static final MobEffect f_19617_ = new MobEffect("absorption", GOOD);
    /** LEVITATION. */
    public static final MobEffect f_19620_ = new MobEffect("levitation", BAD);
    /** SLOW_FALLING. */
    public static final MobEffect f_19591_ = new MobEffect("slow_falling", GOOD);
    /** DOLPHINS_GRACE. */
    public static final MobEffect f_19593_ = new MobEffect("dolphins_grace", GOOD);
    /** DARKNESS. */
    public static final MobEffect f_216964_ = new MobEffect("darkness", BAD);

    private MobEffects() {
    }
}
