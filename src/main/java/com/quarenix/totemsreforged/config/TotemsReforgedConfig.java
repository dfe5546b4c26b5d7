/*
 * Declares the mod's Forge configuration: a static initializer defines every option on one
 * ForgeConfigSpec builder, grouped into a "totems" section of per-type on/off switches and a
 * "general" section holding everything else, and then builds SPEC from that builder. The public
 * static handles expose the individual values, and SPEC is the built spec that Forge must register
 * and load for those handles to carry values from the config file. Two lookup methods map a
 * TotemType to its matching switch: one tells whether the totem type is enabled at all, the other
 * whether its passive emergency rescue is enabled. Nothing is cached here, so each lookup reads
 * the handle's current value at call time.
 */
package com.quarenix.totemsreforged.config;

import com.quarenix.totemsreforged.item.TotemType;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds only static handles; being final with a private constructor, it can be neither subclassed
 * nor instantiated.
 */
public final class TotemsReforgedConfig {
    /**
     * Assigned only after every option has been defined and both sections have been popped, so it
     * covers the full key set; every handle below belongs to this one spec.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * One switch per TotemType constant, read through isEnabled; all default to true when the file
     * is first generated.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_FIRE_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_WATER_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_VOID_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_EXPLOSION_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_POISON_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_WITHER_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ENDER_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PHOENIX_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SHIELD_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_REVENGE_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_GRAVITY_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_FROST_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_STORM_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NATURE_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_VAMPIRE_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TIME_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BERSERKER_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SOUL_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_GUARDIAN_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SHADOW_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ARCHER_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_MINER_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_OCEAN_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NETHER_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_END_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PLAGUE_TOTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SUN_TOTEM;

    /**
     * General behaviour switches and tuning values, all placed under the "general" section even
     * though some concern single totem types.
     */
    public static final ForgeConfigSpec.BooleanValue CONSUME_TOTEMS_ON_USE;
    public static final ForgeConfigSpec.BooleanValue ALLOW_MAIN_HAND_TOTEMS;
    public static final ForgeConfigSpec.BooleanValue ALLOW_OFF_HAND_TOTEMS;
    public static final ForgeConfigSpec.BooleanValue PLAY_ACTIVATION_EFFECTS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DEBUG_TOTEM_ACTIVATION_LOGGING;
    public static final ForgeConfigSpec.IntValue ACTIVATION_PARTICLE_DENSITY;
    public static final ForgeConfigSpec.BooleanValue ACTIVATION_SOUND_ENABLED;
    public static final ForgeConfigSpec.BooleanValue CONSUME_TOTEMS_ON_ACTIVE_USE;
    /**
     * Measured in game ticks; at 20 ticks per second the default of 20 is one second, and the
     * allowed maximum of 200 is ten seconds, while 0 is permitted.
     */
    public static final ForgeConfigSpec.IntValue ACTIVE_TOTEM_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PASSIVE_EMERGENCY_RESCUE;

    /**
     * Per-type passive rescue switches read through isPassiveRescueEnabled; each field is bound to
     * its key by its assignment in the static block, not by where it is declared here, so the two
     * orders need not match.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_FIRE_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_WATER_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_EXPLOSION_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_POISON_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_WITHER_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_REVENGE_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_GRAVITY_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_FROST_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_STORM_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NATURE_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_VAMPIRE_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TIME_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BERSERKER_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SOUL_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_GUARDIAN_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SHADOW_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ARCHER_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_MINER_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_OCEAN_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NETHER_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_END_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PLAGUE_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SUN_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PHOENIX_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_VOID_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SHIELD_PASSIVE_RESCUE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ENDER_PASSIVE_RESCUE;
    /**
     * Measured in health points, where 20 is a full bar of ten hearts; each threshold is
     * range-checked on its own, so the spec does not itself require the critical value to stay at
     * or below the low one.
     */
    public static final ForgeConfigSpec.DoubleValue PASSIVE_LOW_HEALTH_THRESHOLD;
    public static final ForgeConfigSpec.DoubleValue PASSIVE_CRITICAL_HEALTH_THRESHOLD;
    /**
     * Default of 100 ticks is five seconds; the bounds of 20 to 400 ticks span one to twenty
     * seconds.
     */
    public static final ForgeConfigSpec.IntValue PASSIVE_RECENT_ATTACKER_WINDOW_TICKS;

    /**
     * Flags governing use of two totems together, plus the on-screen overlay settings that
     * accompany it.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_DUAL_ACTIVE_TOTEM_USE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DUAL_PASSIVE_EMERGENCY_TOTEM_USE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DUAL_TOTEM_OVERLAY;
    /**
     * Default of 40 ticks is two seconds; the bounds allow half a second up to six seconds.
     */
    public static final ForgeConfigSpec.IntValue DUAL_TOTEM_OVERLAY_DURATION_TICKS;
    public static final ForgeConfigSpec.DoubleValue DUAL_TOTEM_OVERLAY_SCALE;
    public static final ForgeConfigSpec.BooleanValue ALLOW_PHOENIX_DUAL_PASSIVE_WITH_SPECIFIC_TOTEM;

    /**
     * Defaults differ by type: fire and explosion preventive use start enabled, phoenix and frost
     * start disabled.
     */
    public static final ForgeConfigSpec.BooleanValue ALLOW_PREVENTIVE_FIRE_USE;
    public static final ForgeConfigSpec.BooleanValue ALLOW_PREVENTIVE_EXPLOSION_USE;
    public static final ForgeConfigSpec.BooleanValue ALLOW_PREVENTIVE_PHOENIX_USE;
    public static final ForgeConfigSpec.BooleanValue ALLOW_PREVENTIVE_FROST_USE;

    /**
     * Only level-2 and level-3 tuning keys exist because the level cap defined below can never
     * exceed 3.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_TOTEM_LEVELING_SYSTEM;
    public static final ForgeConfigSpec.IntValue MAX_TOTEM_LEVEL;
    public static final ForgeConfigSpec.DoubleValue LEVEL2_DURATION_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue LEVEL3_DURATION_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue LEVEL2_RADIUS_BONUS;
    public static final ForgeConfigSpec.DoubleValue LEVEL3_RADIUS_BONUS;
    /**
     * Expressed in hearts rather than health points; one heart equals two points, so the level-3
     * default of 4.0 hearts corresponds to 8 health points.
     */
    public static final ForgeConfigSpec.DoubleValue LEVEL2_ABSORPTION_BONUS_HEARTS;
    public static final ForgeConfigSpec.DoubleValue LEVEL3_ABSORPTION_BONUS_HEARTS;
    public static final ForgeConfigSpec.DoubleValue LEVEL2_PASSIVE_RECOVERY_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue LEVEL3_PASSIVE_RECOVERY_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TOTEM_ALTAR_XP_COST;
    /**
     * Bounded from 0 to 100, so a cost of zero is a valid setting alongside the separate on/off
     * switch for the altar cost.
     */
    public static final ForgeConfigSpec.IntValue LEVEL2_XP_COST;
    public static final ForgeConfigSpec.IntValue LEVEL3_XP_COST;

    /**
     * Integer radius with defaults and bounds of 16, 4 and 64.
     */
    public static final ForgeConfigSpec.IntValue SAFE_TELEPORT_SEARCH_RADIUS;
    public static final ForgeConfigSpec.DoubleValue PHOENIX_SHOCKWAVE_RADIUS;
    public static final ForgeConfigSpec.DoubleValue REVENGE_SHOCKWAVE_RADIUS;
    /**
     * Both fall-distance minimums accept 0; the passive one allows up to 128 while the active one
     * is capped at 64.
     */
    public static final ForgeConfigSpec.DoubleValue GRAVITY_ACTIVE_MIN_FALL_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue GRAVITY_PASSIVE_MIN_FALL_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue STORM_RADIUS;
    public static final ForgeConfigSpec.DoubleValue NATURE_RADIUS;
    public static final ForgeConfigSpec.DoubleValue VAMPIRE_RADIUS;
    public static final ForgeConfigSpec.DoubleValue TIME_RADIUS;
    public static final ForgeConfigSpec.DoubleValue BERSERKER_RADIUS;
    public static final ForgeConfigSpec.DoubleValue SOUL_RADIUS;
    public static final ForgeConfigSpec.DoubleValue GUARDIAN_RADIUS;
    public static final ForgeConfigSpec.DoubleValue SHADOW_RADIUS;
    public static final ForgeConfigSpec.DoubleValue ARCHER_RADIUS;
    public static final ForgeConfigSpec.DoubleValue MINER_RADIUS;
    /**
     * Miner context settings: a window of 100 ticks defaults to five seconds, and the Y limit is
     * an integer height.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_MINER_RECENT_MINING_CONTEXT;
    public static final ForgeConfigSpec.IntValue MINER_RECENT_MINING_WINDOW_TICKS;
    /**
     * Bounds of -64 to 320 match the vanilla Overworld build limits, so any block height there is
     * accepted.
     */
    public static final ForgeConfigSpec.IntValue MINER_MINING_MAX_Y;
    public static final ForgeConfigSpec.DoubleValue OCEAN_RADIUS;
    public static final ForgeConfigSpec.DoubleValue NETHER_RADIUS;
    public static final ForgeConfigSpec.DoubleValue END_RADIUS;
    public static final ForgeConfigSpec.DoubleValue PLAGUE_RADIUS;
    public static final ForgeConfigSpec.DoubleValue SUN_RADIUS;
    /**
     * Default of 240 ticks is twelve seconds; the bounds of 40 to 1200 span two seconds to one
     * minute.
     */
    public static final ForgeConfigSpec.IntValue SHIELD_DURATION_TICKS;

    static {
        // Every option must be defined on this single builder before build() is called, otherwise
        // it would not belong to SPEC.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Opens the "totems" section, so each key defined until the matching pop lives under that
        // section in the file, for example totems.enableFireTotem.
        builder.push("totems");
        ENABLE_FIRE_TOTEM = builder.define("enableFireTotem", true);
        ENABLE_WATER_TOTEM = builder.define("enableWaterTotem", true);
        ENABLE_VOID_TOTEM = builder.define("enableVoidTotem", true);
        ENABLE_EXPLOSION_TOTEM = builder.define("enableExplosionTotem", true);
        ENABLE_POISON_TOTEM = builder.define("enablePoisonTotem", true);
        ENABLE_WITHER_TOTEM = builder.define("enableWitherTotem", true);
        ENABLE_ENDER_TOTEM = builder.define("enableEnderTotem", true);
        ENABLE_PHOENIX_TOTEM = builder.define("enablePhoenixTotem", true);
        ENABLE_SHIELD_TOTEM = builder.define("enableShieldTotem", true);
        ENABLE_REVENGE_TOTEM = builder.define("enableRevengeTotem", true);
        ENABLE_GRAVITY_TOTEM = builder.define("enableGravityTotem", true);
        ENABLE_FROST_TOTEM = builder.define("enableFrostTotem", true);
        ENABLE_STORM_TOTEM = builder.define("enableStormTotem", true);
        ENABLE_NATURE_TOTEM = builder.define("enableNatureTotem", true);
        ENABLE_VAMPIRE_TOTEM = builder.define("enableVampireTotem", true);
        ENABLE_TIME_TOTEM = builder.define("enableTimeTotem", true);
        ENABLE_BERSERKER_TOTEM = builder.define("enableBerserkerTotem", true);
        ENABLE_SOUL_TOTEM = builder.define("enableSoulTotem", true);
        ENABLE_GUARDIAN_TOTEM = builder.define("enableGuardianTotem", true);
        ENABLE_SHADOW_TOTEM = builder.define("enableShadowTotem", true);
        ENABLE_ARCHER_TOTEM = builder.define("enableArcherTotem", true);
        ENABLE_MINER_TOTEM = builder.define("enableMinerTotem", true);
        ENABLE_OCEAN_TOTEM = builder.define("enableOceanTotem", true);
        ENABLE_NETHER_TOTEM = builder.define("enableNetherTotem", true);
        ENABLE_END_TOTEM = builder.define("enableEndTotem", true);
        ENABLE_PLAGUE_TOTEM = builder.define("enablePlagueTotem", true);
        ENABLE_SUN_TOTEM = builder.define("enableSunTotem", true);
        builder.pop();

        // Second section, opened only after the first was popped, so its keys sit beside "totems"
        // at the top level rather than nested inside it.
        builder.push("general");
        CONSUME_TOTEMS_ON_USE = builder.define("consumeTotemsOnUse", true);
        ALLOW_MAIN_HAND_TOTEMS = builder.define("allowMainHandTotems", true);
        ALLOW_OFF_HAND_TOTEMS = builder.define("allowOffHandTotems", true);
        PLAY_ACTIVATION_EFFECTS = builder.define("playActivationEffects", true);
        ENABLE_DEBUG_TOTEM_ACTIVATION_LOGGING = builder.define("enableDebugTotemActivationLogging", false);
        // Integer literals select the int overload and produce an IntValue; a stored value outside
        // 8 to 96 fails the spec's range validation.
        ACTIVATION_PARTICLE_DENSITY = builder.defineInRange("activationParticleDensity", 28, 8, 96);
        ACTIVATION_SOUND_ENABLED = builder.define("activationSoundEnabled", true);
        CONSUME_TOTEMS_ON_ACTIVE_USE = builder.define("consumeTotemsOnActiveUse", true);
        ACTIVE_TOTEM_COOLDOWN_TICKS = builder.defineInRange("activeTotemCooldownTicks", 20, 0, 200);
        ENABLE_PASSIVE_EMERGENCY_RESCUE = builder.define("enablePassiveEmergencyRescue", true);
        ENABLE_FIRE_PASSIVE_RESCUE = builder.define("enableFirePassiveRescue", true);
        ENABLE_WATER_PASSIVE_RESCUE = builder.define("enableWaterPassiveRescue", true);
        ENABLE_VOID_PASSIVE_RESCUE = builder.define("enableVoidPassiveRescue", true);
        ENABLE_EXPLOSION_PASSIVE_RESCUE = builder.define("enableExplosionPassiveRescue", true);
        ENABLE_POISON_PASSIVE_RESCUE = builder.define("enablePoisonPassiveRescue", true);
        ENABLE_WITHER_PASSIVE_RESCUE = builder.define("enableWitherPassiveRescue", true);
        ENABLE_PHOENIX_PASSIVE_RESCUE = builder.define("enablePhoenixPassiveRescue", true);
        // Shield passive rescue is one of only two per-type passive switches that start disabled.
        ENABLE_SHIELD_PASSIVE_RESCUE = builder.define("enableShieldPassiveRescue", false);
        ENABLE_REVENGE_PASSIVE_RESCUE = builder.define("enableRevengePassiveRescue", true);
        ENABLE_GRAVITY_PASSIVE_RESCUE = builder.define("enableGravityPassiveRescue", true);
        ENABLE_FROST_PASSIVE_RESCUE = builder.define("enableFrostPassiveRescue", true);
        ENABLE_STORM_PASSIVE_RESCUE = builder.define("enableStormPassiveRescue", true);
        ENABLE_NATURE_PASSIVE_RESCUE = builder.define("enableNaturePassiveRescue", true);
        ENABLE_VAMPIRE_PASSIVE_RESCUE = builder.define("enableVampirePassiveRescue", true);
        ENABLE_TIME_PASSIVE_RESCUE = builder.define("enableTimePassiveRescue", true);
        ENABLE_BERSERKER_PASSIVE_RESCUE = builder.define("enableBerserkerPassiveRescue", true);
        ENABLE_SOUL_PASSIVE_RESCUE = builder.define("enableSoulPassiveRescue", true);
        ENABLE_GUARDIAN_PASSIVE_RESCUE = builder.define("enableGuardianPassiveRescue", true);
        ENABLE_SHADOW_PASSIVE_RESCUE = builder.define("enableShadowPassiveRescue", true);
        ENABLE_ARCHER_PASSIVE_RESCUE = builder.define("enableArcherPassiveRescue", true);
        ENABLE_MINER_PASSIVE_RESCUE = builder.define("enableMinerPassiveRescue", true);
        ENABLE_OCEAN_PASSIVE_RESCUE = builder.define("enableOceanPassiveRescue", true);
        ENABLE_NETHER_PASSIVE_RESCUE = builder.define("enableNetherPassiveRescue", true);
        ENABLE_END_PASSIVE_RESCUE = builder.define("enableEndPassiveRescue", true);
        ENABLE_PLAGUE_PASSIVE_RESCUE = builder.define("enablePlaguePassiveRescue", true);
        ENABLE_SUN_PASSIVE_RESCUE = builder.define("enableSunPassiveRescue", true);
        // Ender passive rescue is the other passive switch defaulting to false.
        ENABLE_ENDER_PASSIVE_RESCUE = builder.define("enableEnderPassiveRescue", false);
        // The D suffixes select the double overload of defineInRange, which is what yields a
        // DoubleValue; plain integer literals here would produce an IntValue and the assignment
        // would not compile.
        PASSIVE_LOW_HEALTH_THRESHOLD = builder.defineInRange("passiveLowHealthThreshold", 6.0D, 1.0D, 20.0D);
        PASSIVE_CRITICAL_HEALTH_THRESHOLD = builder.defineInRange("passiveCriticalHealthThreshold", 4.0D, 1.0D, 20.0D);
        PASSIVE_RECENT_ATTACKER_WINDOW_TICKS = builder.defineInRange("passiveRecentAttackerWindowTicks", 100, 20, 400);
        ENABLE_DUAL_ACTIVE_TOTEM_USE = builder.define("enableDualActiveTotemUse", true);
        ENABLE_DUAL_PASSIVE_EMERGENCY_TOTEM_USE = builder.define("enableDualPassiveEmergencyTotemUse", true);
        ENABLE_DUAL_TOTEM_OVERLAY = builder.define("enableDualTotemOverlay", true);
        DUAL_TOTEM_OVERLAY_DURATION_TICKS = builder.defineInRange("dualTotemOverlayDurationTicks", 40, 10, 120);
        DUAL_TOTEM_OVERLAY_SCALE = builder.defineInRange("dualTotemOverlayScale", 0.75D, 0.35D, 1.0D);
        // Defaults to false, so out of the box phoenix is not paired with a specific totem during
        // dual passive use.
        ALLOW_PHOENIX_DUAL_PASSIVE_WITH_SPECIFIC_TOTEM = builder.define("allowPhoenixDualPassiveWithSpecificTotem", false);
        ALLOW_PREVENTIVE_FIRE_USE = builder.define("allowPreventiveFireUse", true);
        ALLOW_PREVENTIVE_EXPLOSION_USE = builder.define("allowPreventiveExplosionUse", true);
        ALLOW_PREVENTIVE_PHOENIX_USE = builder.define("allowPreventivePhoenixUse", false);
        ALLOW_PREVENTIVE_FROST_USE = builder.define("allowPreventiveFrostUse", false);
        ENABLE_TOTEM_LEVELING_SYSTEM = builder.define("enableTotemLevelingSystem", true);
        // Minimum 1 and maximum 3 with the default at the maximum, so editing the file can only
        // lower the cap.
        MAX_TOTEM_LEVEL = builder.defineInRange("maxTotemLevel", 3, 1, 3);
        // Duration multipliers start at 1.0, so a level can never shorten a duration; the defaults
        // are 1.4 for level 2 and 2.0 for level 3.
        LEVEL2_DURATION_MULTIPLIER = builder.defineInRange("level2DurationMultiplier", 1.4D, 1.0D, 4.0D);
        LEVEL3_DURATION_MULTIPLIER = builder.defineInRange("level3DurationMultiplier", 2.0D, 1.0D, 4.0D);
        // Radius bonuses may be 0, which leaves the radius unchanged; defaults are 1.0 and 2.5
        // blocks.
        LEVEL2_RADIUS_BONUS = builder.defineInRange("level2RadiusBonus", 1.0D, 0.0D, 8.0D);
        LEVEL3_RADIUS_BONUS = builder.defineInRange("level3RadiusBonus", 2.5D, 0.0D, 8.0D);
        LEVEL2_ABSORPTION_BONUS_HEARTS = builder.defineInRange("level2AbsorptionBonusHearts", 2.0D, 0.0D, 10.0D);
        LEVEL3_ABSORPTION_BONUS_HEARTS = builder.defineInRange("level3AbsorptionBonusHearts", 4.0D, 0.0D, 10.0D);
        // Recovery multipliers share the 1.0 to 4.0 bounds of the duration multipliers; defaults
        // are 1.3 and 1.6.
        LEVEL2_PASSIVE_RECOVERY_MULTIPLIER = builder.defineInRange("level2PassiveRecoveryMultiplier", 1.3D, 1.0D, 4.0D);
        LEVEL3_PASSIVE_RECOVERY_MULTIPLIER = builder.defineInRange("level3PassiveRecoveryMultiplier", 1.6D, 1.0D, 4.0D);
        ENABLE_TOTEM_ALTAR_XP_COST = builder.define("enableTotemAltarXpCost", true);
        LEVEL2_XP_COST = builder.defineInRange("level2XpCost", 5, 0, 100);
        LEVEL3_XP_COST = builder.defineInRange("level3XpCost", 10, 0, 100);
        // Radius options follow, most bounded from 1.0 to 16.0 with defaults between 5.0 and 7.0.
        SAFE_TELEPORT_SEARCH_RADIUS = builder.defineInRange("safeTeleportSearchRadius", 16, 4, 64);
        PHOENIX_SHOCKWAVE_RADIUS = builder.defineInRange("phoenixShockwaveRadius", 4.0D, 1.0D, 12.0D);
        REVENGE_SHOCKWAVE_RADIUS = builder.defineInRange("revengeShockwaveRadius", 5.0D, 1.0D, 16.0D);
        GRAVITY_ACTIVE_MIN_FALL_DISTANCE = builder.defineInRange("gravityActiveMinFallDistance", 4.0D, 0.0D, 64.0D);
        GRAVITY_PASSIVE_MIN_FALL_DISTANCE = builder.defineInRange("gravityPassiveMinFallDistance", 6.0D, 0.0D, 128.0D);
        STORM_RADIUS = builder.defineInRange("stormRadius", 6.0D, 1.0D, 16.0D);
        NATURE_RADIUS = builder.defineInRange("natureRadius", 6.0D, 1.0D, 16.0D);
        VAMPIRE_RADIUS = builder.defineInRange("vampireRadius", 5.5D, 1.0D, 16.0D);
        TIME_RADIUS = builder.defineInRange("timeRadius", 6.0D, 1.0D, 16.0D);
        BERSERKER_RADIUS = builder.defineInRange("berserkerRadius", 5.0D, 1.0D, 16.0D);
        SOUL_RADIUS = builder.defineInRange("soulRadius", 6.0D, 1.0D, 16.0D);
        GUARDIAN_RADIUS = builder.defineInRange("guardianRadius", 6.0D, 1.0D, 16.0D);
        SHADOW_RADIUS = builder.defineInRange("shadowRadius", 6.0D, 1.0D, 16.0D);
        ARCHER_RADIUS = builder.defineInRange("archerRadius", 7.0D, 1.0D, 16.0D);
        MINER_RADIUS = builder.defineInRange("minerRadius", 6.0D, 1.0D, 16.0D);
        ENABLE_MINER_RECENT_MINING_CONTEXT = builder.define("enableMinerRecentMiningContext", true);
        MINER_RECENT_MINING_WINDOW_TICKS = builder.defineInRange("minerRecentMiningWindowTicks", 100, 20, 400);
        // Negative values are valid here, unlike every other numeric option in this section.
        MINER_MINING_MAX_Y = builder.defineInRange("minerMiningMaxY", 64, -64, 320);
        OCEAN_RADIUS = builder.defineInRange("oceanRadius", 7.0D, 1.0D, 16.0D);
        NETHER_RADIUS = builder.defineInRange("netherRadius", 7.0D, 1.0D, 16.0D);
        END_RADIUS = builder.defineInRange("endRadius", 7.0D, 1.0D, 16.0D);
        PLAGUE_RADIUS = builder.defineInRange("plagueRadius", 6.0D, 1.0D, 16.0D);
        SUN_RADIUS = builder.defineInRange("sunRadius", 7.0D, 1.0D, 16.0D);
        SHIELD_DURATION_TICKS = builder.defineInRange("shieldDurationTicks", 240, 40, 1200);
        // Closes "general", returning the builder to the root before build.
        builder.pop();

        // Builds the spec last; an option defined on the builder after this call would not be part
        // of SPEC.
        SPEC = builder.build();
    }

    /**
     * Prevents instances; everything is reached through the static members.
     */
    private TotemsReforgedConfig() {}

    /**
     * Uses an exhaustive switch expression with no default branch, so adding a TotemType constant
     * makes this fail to compile until a case is added, and a null argument throws
     * NullPointerException. Each call reads the switch's current value, so a reloaded config takes
     * effect on the next call.
     */
    public static boolean isEnabled(TotemType type) {
        return switch (type) {
            case FIRE -> ENABLE_FIRE_TOTEM.get();
            case WATER -> ENABLE_WATER_TOTEM.get();
            case VOID -> ENABLE_VOID_TOTEM.get();
            case EXPLOSION -> ENABLE_EXPLOSION_TOTEM.get();
            case POISON -> ENABLE_POISON_TOTEM.get();
            case WITHER -> ENABLE_WITHER_TOTEM.get();
            case ENDER -> ENABLE_ENDER_TOTEM.get();
            case PHOENIX -> ENABLE_PHOENIX_TOTEM.get();
            case SHIELD -> ENABLE_SHIELD_TOTEM.get();
            case REVENGE -> ENABLE_REVENGE_TOTEM.get();
            case GRAVITY -> ENABLE_GRAVITY_TOTEM.get();
            case FROST -> ENABLE_FROST_TOTEM.get();
            case STORM -> ENABLE_STORM_TOTEM.get();
            case NATURE -> ENABLE_NATURE_TOTEM.get();
            case VAMPIRE -> ENABLE_VAMPIRE_TOTEM.get();
            case TIME -> ENABLE_TIME_TOTEM.get();
            case BERSERKER -> ENABLE_BERSERKER_TOTEM.get();
            case SOUL -> ENABLE_SOUL_TOTEM.get();
            case GUARDIAN -> ENABLE_GUARDIAN_TOTEM.get();
            case SHADOW -> ENABLE_SHADOW_TOTEM.get();
            case ARCHER -> ENABLE_ARCHER_TOTEM.get();
            case MINER -> ENABLE_MINER_TOTEM.get();
            case OCEAN -> ENABLE_OCEAN_TOTEM.get();
            case NETHER -> ENABLE_NETHER_TOTEM.get();
            case END -> ENABLE_END_TOTEM.get();
            case PLAGUE -> ENABLE_PLAGUE_TOTEM.get();
            case SUN -> ENABLE_SUN_TOTEM.get();
        };
    }

    /**
     * Same mapping as isEnabled but over the passive rescue switches; it reports only the per-type
     * flag and consults neither the ENABLE_PASSIVE_EMERGENCY_RESCUE master switch nor isEnabled.
     * With a freshly generated file it returns false only for ENDER and SHIELD.
     */
    public static boolean isPassiveRescueEnabled(TotemType type) {
        return switch (type) {
            case FIRE -> ENABLE_FIRE_PASSIVE_RESCUE.get();
            case WATER -> ENABLE_WATER_PASSIVE_RESCUE.get();
            case VOID -> ENABLE_VOID_PASSIVE_RESCUE.get();
            case EXPLOSION -> ENABLE_EXPLOSION_PASSIVE_RESCUE.get();
            case POISON -> ENABLE_POISON_PASSIVE_RESCUE.get();
            case WITHER -> ENABLE_WITHER_PASSIVE_RESCUE.get();
            // Defaults to false, unlike most other types.
            case ENDER -> ENABLE_ENDER_PASSIVE_RESCUE.get();
            case PHOENIX -> ENABLE_PHOENIX_PASSIVE_RESCUE.get();
            // Also defaults to false.
            case SHIELD -> ENABLE_SHIELD_PASSIVE_RESCUE.get();
            case REVENGE -> ENABLE_REVENGE_PASSIVE_RESCUE.get();
            case GRAVITY -> ENABLE_GRAVITY_PASSIVE_RESCUE.get();
            case FROST -> ENABLE_FROST_PASSIVE_RESCUE.get();
            case STORM -> ENABLE_STORM_PASSIVE_RESCUE.get();
            case NATURE -> ENABLE_NATURE_PASSIVE_RESCUE.get();
            case VAMPIRE -> ENABLE_VAMPIRE_PASSIVE_RESCUE.get();
            case TIME -> ENABLE_TIME_PASSIVE_RESCUE.get();
            case BERSERKER -> ENABLE_BERSERKER_PASSIVE_RESCUE.get();
            case SOUL -> ENABLE_SOUL_PASSIVE_RESCUE.get();
            case GUARDIAN -> ENABLE_GUARDIAN_PASSIVE_RESCUE.get();
            case SHADOW -> ENABLE_SHADOW_PASSIVE_RESCUE.get();
            case ARCHER -> ENABLE_ARCHER_PASSIVE_RESCUE.get();
            case MINER -> ENABLE_MINER_PASSIVE_RESCUE.get();
            case OCEAN -> ENABLE_OCEAN_PASSIVE_RESCUE.get();
            case NETHER -> ENABLE_NETHER_PASSIVE_RESCUE.get();
            case END -> ENABLE_END_PASSIVE_RESCUE.get();
            case PLAGUE -> ENABLE_PLAGUE_PASSIVE_RESCUE.get();
            case SUN -> ENABLE_SUN_PASSIVE_RESCUE.get();
        };
    }
}
