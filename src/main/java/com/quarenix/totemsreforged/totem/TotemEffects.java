/*
 * Applies a totem's per-type outcome to a server player, either as a rescue through apply or as a
 * deliberate use through applyActive. Both entry points set f_19802_ and call m_183634_ on the
 * player; the rescue path also restores health first. Both then funnel into applyType, which
 * publishes the chosen stack in a thread-local for the length of the call and dispatches on
 * TotemType to one routine per type. Each routine grants effects through add and may act on nearby
 * entities through the area helpers, and all of these scale their numbers via TotemLevelHelper
 * using that thread-local stack. Level bonuses follow unless an active Ender use failed.
 */
package com.quarenix.totemsreforged.totem;

import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.TotemType;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class TotemEffects {
    // Totem stack whose level scales the effects currently being applied on this thread.
    private static final ThreadLocal<ItemStack> LEVEL_STACK =
            ThreadLocal.withInitial(() -> ItemStack.f_41583_);

    private TotemEffects() {
    }

    /**
     * Rescue entry for callers with no stack; scaling then uses the f_41583_ constant, the same
     * value the thread-local starts with.
     */
    public static void apply(TotemType type, ServerPlayer player, DamageSource source) {
        apply(type, player, source, ItemStack.f_41583_);
    }

    /**
     * Health is restored before applyType installs LEVEL_STACK, so this healing is scaled from the
     * stack argument directly rather than through scaledHealing.
     */
    public static void apply(TotemType type, ServerPlayer player, DamageSource source, ItemStack stack) {
        TotemEffectHelper.restoreHealth(player, TotemLevelHelper.scaleHealing(type.getRescueHealth(), stack));
        // Raises f_19802_ to at least 20 without lowering a larger value: 5 becomes 20, 40 stays
        // 40. The active path uses 10 instead.
        player.f_19802_ = Math.max(player.f_19802_, 20);
        player.m_183634_();

        // A target is taken from the source's m_7639_ only when that result is a LivingEntity; a
        // null source or a non-living result leaves the target null.
        LivingEntity revengeTarget = source != null && source.m_7639_() instanceof LivingEntity attacker
                ? attacker
                : null;
        // Only REVENGE falls back to the recently tracked attacker; VAMPIRE also receives this
        // target but gets null when the source gave none. The search reach is the unscaled
        // configured shockwave radius plus 8, so a radius of 6 searches 14.
        if (type == TotemType.REVENGE && revengeTarget == null) {
            revengeTarget = TotemActivationHandler.getRecentAttacker(
                    player,
                    TotemsReforgedConfig.PASSIVE_RECENT_ATTACKER_WINDOW_TICKS.get(),
                    TotemsReforgedConfig.REVENGE_SHOCKWAVE_RADIUS.get() + 8.0
            );
        }

        // passive is true here, which makes ENDER use the nearby-spot blink and ignore whether it
        // moved the player, and adds the passive recovery bonus.
        applyType(type, player, revengeTarget, stack, true);
    }

    /**
     * Active entry with no stack; scaling uses the f_41583_ constant.
     */
    public static boolean applyActive(TotemType type, ServerPlayer player, LivingEntity revengeTarget) {
        return applyActive(type, player, revengeTarget, ItemStack.f_41583_);
    }

    /**
     * Returns false only for ENDER when the targeted blink fails. This path restores no health,
     * and the f_19802_ and m_183634_ steps still run on failure because they come before
     * applyType.
     */
    public static boolean applyActive(TotemType type, ServerPlayer player, LivingEntity revengeTarget, ItemStack stack) {
        player.f_19802_ = Math.max(player.f_19802_, 10);
        player.m_183634_();
        return applyType(type, player, revengeTarget, stack, false);
    }

    private static boolean applyType(TotemType type, ServerPlayer player, LivingEntity revengeTarget, ItemStack stack, boolean passive) {
        // Saving the outer value lets a nested applyType on the same thread hand the enclosing
        // stack back when it returns, instead of resetting it to the initial constant.
        ItemStack previousStack = LEVEL_STACK.get();
        // Stores f_41583_ when m_41619_ reports true, otherwise the result of m_41777_ on the
        // stack; every scaled helper below reads this value.
        LEVEL_STACK.set(stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41777_());

        try {
            // Only the ENDER branch can clear this flag; every other type counts as applied even
            // when its area helpers find no entities.
            boolean applied = true;

            switch (type) {
                case FIRE -> applyFire(player);
                case WATER -> applyWater(player);
                case VOID -> applyVoid(player);
                case EXPLOSION -> applyExplosion(player);
                case POISON -> applyPoison(player);
                case WITHER -> applyWither(player);
                case ENDER -> applied = applyEnder(player, LEVEL_STACK.get(), passive);
                case PHOENIX -> applyPhoenix(player);
                case SHIELD -> applyShield(player);
                case REVENGE -> applyRevenge(player, revengeTarget);
                case GRAVITY -> applyGravity(player);
                case FROST -> applyFrost(player);
                case STORM -> applyStorm(player);
                case NATURE -> applyNature(player);
                case VAMPIRE -> applyVampire(player, revengeTarget);
                case TIME -> applyTime(player);
                case BERSERKER -> applyBerserker(player);
                case SOUL -> applySoul(player);
                case GUARDIAN -> applyGuardian(player);
                case SHADOW -> applyShadow(player);
                case ARCHER -> applyArcher(player);
                case MINER -> applyMiner(player);
                case OCEAN -> applyOcean(player);
                case NETHER -> applyNether(player);
                case END -> applyEnd(player);
                case PLAGUE -> applyPlague(player);
                case SUN -> applySun(player);
                // A type without a branch grants nothing of its own but still reaches the level
                // bonuses below.
                default -> {
                }
            }

            // Returning before the bonuses means a failed active Ender blink also grants no
            // absorption bonus.
            if (!applied) {
                return false;
            }
            // The absorption bonus is given on both paths, after the type routine; the recovery
            // bonus only on rescues.
            TotemLevelHelper.applyLevelAbsorptionBonus(player, LEVEL_STACK.get());
            if (passive) {
                TotemLevelHelper.applyLevelPassiveRecoveryBonus(player, LEVEL_STACK.get());
            }
            return true;
        } finally {
            // Restored in finally so an exception from any routine cannot leave this thread
            // scaling later calls with this stack.
            LEVEL_STACK.set(previousStack);
        }
    }

    private static void applyFire(ServerPlayer player) {
        player.m_20095_();
        // Durations here are base ticks scaled by level; amplifiers are base levels that grow only
        // for effects listed in scalesBeneficialAmplifier. f_19607_ is not listed, so its
        // amplifier stays 0 at every level.
        add(player, MobEffects.f_19607_, 600, 0);
        add(player, MobEffects.f_19605_, 160, 1);
        add(player, MobEffects.f_19617_, 240, 1);
    }

    private static void applyWater(ServerPlayer player) {
        player.m_20301_(player.m_6062_());
        add(player, MobEffects.f_19608_, 600, 0);
        add(player, MobEffects.f_19605_, 160, 1);
        add(player, MobEffects.f_19593_, 200, 0);
        add(player, MobEffects.f_19617_, 160, 0);
    }

    private static void applyVoid(ServerPlayer player) {
        TotemEffectHelper.teleportToSafeSurface(player);
        add(player, MobEffects.f_19591_, 240, 0);
        add(player, MobEffects.f_19606_, 180, 0);
        add(player, MobEffects.f_19605_, 140, 1);
    }

    private static void applyExplosion(ServerPlayer player) {
        add(player, MobEffects.f_19606_, 220, 1);
        add(player, MobEffects.f_19617_, 300, 2);
        add(player, MobEffects.f_19605_, 120, 1);
        // Multiplies the current velocity per component: (1.0, -2.0, 0.4) becomes (0.35, -0.5,
        // 0.14). f_19864_ is set after the change, as knockAway also does.
        player.m_20256_(player.m_20184_().m_82542_(0.35, 0.25, 0.35));
        player.f_19864_ = true;
        // Removes Fireball entities only, within the level-scaled 5.0 box; clearNearbyProjectiles
        // is the broader variant.
        clearNearbyFireballs(player, 5.0);
    }

    private static void applyPoison(ServerPlayer player) {
        removeHarmful(
                player,
                MobEffects.f_19614_,
                MobEffects.f_19612_,
                MobEffects.f_19604_,
                MobEffects.f_19613_
        );
        add(player, MobEffects.f_19605_, 220, 1);
        add(player, MobEffects.f_19617_, 240, 1);
    }

    private static void applyWither(ServerPlayer player) {
        removeHarmful(player, MobEffects.f_19615_, MobEffects.f_19613_, MobEffects.f_216964_);
        add(player, MobEffects.f_19605_, 240, 1);
        add(player, MobEffects.f_19606_, 200, 1);
        add(player, MobEffects.f_19617_, 240, 1);
    }

    private static boolean applyEnder(ServerPlayer player, ItemStack stack, boolean passive) {
        // The passive blink uses the fixed arguments 8 and 5; the active blink is given the value
        // stored in LEVEL_STACK, not the caller's original stack.
        boolean teleported = passive
                ? TotemEffectHelper.blinkToNearbySafeSpot(player, 8, 5)
                : TotemEffectHelper.targetedEnderBlink(player, stack);
        // A passive blink that moves nobody still grants the effects below, so a rescue never
        // fails at this point.
        if (!passive && !teleported) {
            return false;
        }
        add(player, MobEffects.f_19605_, 160, 1);
        add(player, MobEffects.f_19606_, 160, 0);
        add(player, MobEffects.f_19591_, 180, 0);
        return true;
    }

    private static void applyPhoenix(ServerPlayer player) {
        player.m_20095_();
        // On the rescue path this comes on top of the rescue health already restored in apply; the
        // base of 10.0 is level-scaled.
        TotemEffectHelper.restoreHealth(player, scaledHealing(10.0f));
        add(player, MobEffects.f_19605_, 300, 2);
        add(player, MobEffects.f_19607_, 700, 0);
        add(player, MobEffects.f_19617_, 360, 3);
        // Passes true so each hit target is also set burning, besides taking 4.0 base damage and
        // 0.45 knockback.
        damageNearby(player, TotemsReforgedConfig.PHOENIX_SHOCKWAVE_RADIUS.get(), 4.0f, 0.45, true);
    }

    private static void applyShield(ServerPlayer player) {
        // The configured duration is still sent through scaledDuration, so SHIELD_DURATION_TICKS
        // is a base value that grows with level.
        add(player, MobEffects.f_19606_, TotemsReforgedConfig.SHIELD_DURATION_TICKS.get(), 2);
        add(player, MobEffects.f_19617_, 400, 3);
        clearNearbyProjectiles(player, 4.0);
    }

    private static void applyRevenge(ServerPlayer player, LivingEntity attacker) {
        add(player, MobEffects.f_19605_, 160, 1);
        add(player, MobEffects.f_19617_, 260, 1);
        // The shockwave hits every hostile target in range, independent of the attacker below.
        damageNearby(player, TotemsReforgedConfig.REVENGE_SHOCKWAVE_RADIUS.get(), 5.0f, 0.65, false);

        // The direct hit also reaches a Player or one of the player's pets, which isHostileTarget
        // excludes from the shockwave; a hostile attacker inside the radius takes both hits.
        if (attacker != null && attacker.m_6084_() && attacker != player) {
            attacker.m_6469_(player.m_269291_().m_269075_(player), scaledDamage(7.0f));
            knockAway(player, attacker, 0.9);
        }
    }

    private static void applyGravity(ServerPlayer player) {
        player.m_183634_();
        add(player, MobEffects.f_19591_, 600, 0);
        add(player, MobEffects.f_19620_, 45, 0);
        add(player, MobEffects.f_19605_, 120, 0);

        Vec3 velocity = player.m_20184_();
        // First and third components shrink to a quarter while the middle one is raised to at
        // least 0.35: (0.8, -1.2, 0.4) becomes (0.2, 0.35, 0.1), and an existing 0.6 is kept.
        player.m_20334_(velocity.m_7096_() * 0.25, Math.max(0.35, velocity.m_7098_()), velocity.m_7094_() * 0.25);
        player.f_19864_ = true;
    }

    private static void applyFrost(ServerPlayer player) {
        player.m_146917_(0);
        removeHarmful(player, MobEffects.f_19597_, MobEffects.f_19599_);
        add(player, MobEffects.f_19606_, 180, 1);
        add(player, MobEffects.f_19605_, 160, 1);
        slowNearby(player, 4.0);
    }

    private static void applyStorm(ServerPlayer player) {
        add(player, MobEffects.f_19596_, 180, 1);
        add(player, MobEffects.f_19606_, 160, 0);
        add(player, MobEffects.f_19607_, 160, 0);
        damageNearby(player, TotemsReforgedConfig.STORM_RADIUS.get(), 3.0f, 0.55, false);
    }

    private static void applyNature(ServerPlayer player) {
        removeHarmful(player, MobEffects.f_19614_, MobEffects.f_19612_, MobEffects.f_19597_);
        TotemEffectHelper.restoreHealth(player, scaledHealing(8.0f));
        player.m_36324_().m_38707_(4, 0.4f);
        add(player, MobEffects.f_19605_, 220, 1);
        add(player, MobEffects.f_19617_, 180, 0);
        rootNearby(player, TotemsReforgedConfig.NATURE_RADIUS.get());
    }

    private static void applyVampire(ServerPlayer player, LivingEntity attacker) {
        // drained counts targets hit by the area drain, whether or not the damage landed.
        int drained = drainNearby(player, TotemsReforgedConfig.VAMPIRE_RADIUS.get(), 2.5f, 0.35);
        if (attacker != null && attacker.m_6084_() && attacker != player) {
            attacker.m_6469_(player.m_269291_().m_269075_(player), scaledDamage(4.0f));
            // scaledDebuffAmplifier always adds the level bonus, so this f_19613_ amplifier grows
            // with level even though add would not grow it.
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19613_, scaledDuration(140), scaledDebuffAmplifier(0)));
            // An attacker standing inside the drain radius was already counted there, so it adds
            // two in total.
            drained++;
        }

        // The bonus is 1.5 per drained target capped at 6.0 before scaling: 2 targets give 3.0, 5
        // give 6.0. The value passed is current m_21223_ plus that bonus, capped at m_21233_.
        TotemEffectHelper.restoreHealth(
                player,
                Math.min(player.m_21233_(), player.m_21223_() + scaledHealing(Math.min(6.0f, drained * 1.5f)))
        );
        add(player, MobEffects.f_19605_, 120, 0);
        add(player, MobEffects.f_19600_, 160, 0);
    }

    private static void applyTime(ServerPlayer player) {
        add(player, MobEffects.f_19596_, 160, 1);
        add(player, MobEffects.f_19606_, 140, 0);
        add(player, MobEffects.f_19591_, 120, 0);
        slowNearby(player, TotemsReforgedConfig.TIME_RADIUS.get());
    }

    private static void applyBerserker(ServerPlayer player) {
        add(player, MobEffects.f_19600_, 220, 1);
        add(player, MobEffects.f_19606_, 180, 0);
        add(player, MobEffects.f_19596_, 180, 0);
        add(player, MobEffects.f_19617_, 220, 1);
        // Knockback only, with no damage or effects, against hostile targets in the configured
        // radius.
        knockNearby(player, TotemsReforgedConfig.BERSERKER_RADIUS.get(), 0.55);
    }

    private static void applySoul(ServerPlayer player) {
        add(player, MobEffects.f_19605_, 200, 1);
        add(player, MobEffects.f_19617_, 240, 1);
        add(player, MobEffects.f_19606_, 160, 0);
        // Unlike damageNearby, the predicate also requires m_6336_ to equal MobType.f_21641_, and
        // damage uses a source built without the player.
        damageUndeadNearby(player, TotemsReforgedConfig.SOUL_RADIUS.get(), 4.0f, 0.45);
    }

    private static void applyGuardian(ServerPlayer player) {
        add(player, MobEffects.f_19606_, 220, 1);
        add(player, MobEffects.f_19617_, 260, 1);
        // Allies are buffed first, then hostiles are pushed away over the same configured radius;
        // the projectile sweep that follows removes projectiles of any owner.
        protectFriendlyNearby(player, TotemsReforgedConfig.GUARDIAN_RADIUS.get());
        knockNearby(player, TotemsReforgedConfig.GUARDIAN_RADIUS.get(), 0.55);
        clearNearbyProjectiles(player, 4.5);
    }

    private static void applyShadow(ServerPlayer player) {
        add(player, MobEffects.f_19609_, 160, 0);
        add(player, MobEffects.f_19596_, 160, 1);
        add(player, MobEffects.f_19617_, 160, 0);
        blindNearby(player, TotemsReforgedConfig.SHADOW_RADIUS.get());
    }

    private static void applyArcher(ServerPlayer player) {
        add(player, MobEffects.f_19606_, 160, 0);
        add(player, MobEffects.f_19596_, 140, 0);
        add(player, MobEffects.f_19617_, 160, 0);
        clearNearbyProjectiles(player, TotemsReforgedConfig.ARCHER_RADIUS.get());
        // The same configured radius serves both the projectile sweep and the weakening, with a
        // 130-tick base duration.
        weakenNearby(player, TotemsReforgedConfig.ARCHER_RADIUS.get(), 130);
    }

    private static void applyMiner(ServerPlayer player) {
        removeHarmful(player, MobEffects.f_19599_);
        add(player, MobEffects.f_19598_, 240, 1);
        add(player, MobEffects.f_19611_, 300, 0);
        add(player, MobEffects.f_19606_, 160, 0);
        slowNearby(player, TotemsReforgedConfig.MINER_RADIUS.get());
    }

    private static void applyOcean(ServerPlayer player) {
        player.m_20301_(player.m_6062_());
        removeHarmful(player, MobEffects.f_19599_);
        add(player, MobEffects.f_19608_, 500, 0);
        add(player, MobEffects.f_19593_, 220, 0);
        add(player, MobEffects.f_19606_, 160, 0);
        weakenNearby(player, TotemsReforgedConfig.OCEAN_RADIUS.get(), 140);
    }

    private static void applyNether(ServerPlayer player) {
        player.m_20095_();
        add(player, MobEffects.f_19607_, 500, 0);
        add(player, MobEffects.f_19606_, 200, 1);
        add(player, MobEffects.f_19600_, 160, 0);
        damageNearby(player, TotemsReforgedConfig.NETHER_RADIUS.get(), 3.5f, 0.55, true);
    }

    private static void applyEnd(ServerPlayer player) {
        removeHarmful(player, MobEffects.f_19620_);
        add(player, MobEffects.f_19591_, 260, 0);
        add(player, MobEffects.f_19606_, 180, 0);
        add(player, MobEffects.f_19605_, 140, 1);
        slowNearby(player, TotemsReforgedConfig.END_RADIUS.get());
    }

    private static void applyPlague(ServerPlayer player) {
        removeHarmful(player, MobEffects.f_19614_, MobEffects.f_19612_, MobEffects.f_19613_);
        add(player, MobEffects.f_19605_, 140, 0);
        add(player, MobEffects.f_19606_, 140, 0);
        plagueNearby(player, TotemsReforgedConfig.PLAGUE_RADIUS.get());
    }

    private static void applySun(ServerPlayer player) {
        removeHarmful(player, MobEffects.f_19615_, MobEffects.f_19610_, MobEffects.f_216964_);
        add(player, MobEffects.f_19605_, 200, 1);
        add(player, MobEffects.f_19617_, 220, 1);
        add(player, MobEffects.f_19607_, 180, 0);
        burnUndeadNearby(player, TotemsReforgedConfig.SUN_RADIUS.get());
    }

    /**
     * Duration is always level-scaled, while the amplifier is raised only for the effects accepted
     * by scalesBeneficialAmplifier.
     */
    private static void add(ServerPlayer player, MobEffect effect, int duration, int amplifier) {
        player.m_7292_(new MobEffectInstance(
                effect,
                scaledDuration(duration),
                scaledAmplifier(effect, amplifier)
        ));
    }

    /**
     * Removes each listed effect from the player with m_21195_, one call per argument.
     */
    private static void removeHarmful(ServerPlayer player, MobEffect... effects) {
        for (MobEffect effect : effects) {
            player.m_21195_(effect);
        }
    }

    /**
     * Shared pattern of the area helpers: scale the radius, grow the player's m_20191_ box by it,
     * then act on every LivingEntity in that box that passes the candidate predicate.
     */
    private static void damageNearby(ServerPlayer player, double radius, float damage, double knockback, boolean setOnFire) {
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        // Damage is scaled once outside the loop, so every target takes the same amount.
        float scaledDamage = scaledDamage(damage);
        for (LivingEntity target : level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                area,
                candidate -> isHostileTarget(player, candidate)
        )) {
            // The source from m_269075_ is built with the player, so these hits are attributed to
            // them.
            target.m_6469_(player.m_269291_().m_269075_(player), scaledDamage);
            if (setOnFire) {
                // m_20254_ gets 3 here and 4 in burnUndeadNearby.
                target.m_20254_(3);
            }
            knockAway(player, target, knockback);
        }
    }

    private static void slowNearby(ServerPlayer player, double radius) {
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        for (LivingEntity target : level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                area,
                candidate -> isHostileTarget(player, candidate)
        )) {
            // The base debuff amplifier of 1 gets the full level bonus added.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, scaledDuration(100), scaledDebuffAmplifier(1)));
        }
    }

    private static void rootNearby(ServerPlayer player, double radius) {
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        for (LivingEntity target : level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                area,
                candidate -> isHostileTarget(player, candidate)
        )) {
            // Two effects per target, each with its own base duration and base amplifier before
            // level scaling.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, scaledDuration(140), scaledDebuffAmplifier(2)));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, scaledDuration(120), scaledDebuffAmplifier(0)));
        }
    }

    /**
     * Unlike the hostile helpers, targets are also clipped to the scaled radius itself, so the box
     * corners are excluded.
     */
    private static void protectFriendlyNearby(ServerPlayer player, double radius) {
        radius = scaledRadius(radius);
        // The lambda needs an effectively final copy because radius is reassigned on the previous
        // line.
        double effectiveRadius = radius;
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        for (LivingEntity target : level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                area,
                candidate -> isFriendlyTarget(player, candidate, effectiveRadius)
        )) {
            // Both buffs go through scaledAmplifier and are listed in scalesBeneficialAmplifier,
            // so allies gain the same level bonus the player would.
            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19606_,
                    scaledDuration(160),
                    scaledAmplifier(MobEffects.f_19606_, 0)
            ));
            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19617_,
                    scaledDuration(180),
                    scaledAmplifier(MobEffects.f_19617_, 0)
            ));
        }
    }

    private static void blindNearby(ServerPlayer player, double radius) {
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        for (LivingEntity target : level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                area,
                candidate -> isHostileTarget(player, candidate)
        )) {
            // A shorter base duration than the accompanying f_19597_, each scaled separately.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, scaledDuration(80), scaledDebuffAmplifier(0)));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, scaledDuration(100), scaledDebuffAmplifier(0)));
        }
    }

    private static void weakenNearby(ServerPlayer player, double radius, int duration) {
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        for (LivingEntity target : level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                area,
                candidate -> isHostileTarget(player, candidate)
        )) {
            // Both effects share the caller's base duration: 130 for archer, 140 for ocean.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, scaledDuration(duration), scaledDebuffAmplifier(0)));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, scaledDuration(duration), scaledDebuffAmplifier(0)));
        }
    }

    private static void plagueNearby(ServerPlayer player, double radius) {
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        for (LivingEntity target : level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                area,
                candidate -> isHostileTarget(player, candidate)
        )) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, scaledDuration(120), scaledDebuffAmplifier(0)));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, scaledDuration(160), scaledDebuffAmplifier(0)));
        }
    }

    /**
     * Returns the count of hostile targets hit, which applyVampire turns into healing; 0 when none
     * are in range.
     */
    private static int drainNearby(ServerPlayer player, double radius, float damage, double knockback) {
        int drained = 0;
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        float scaledDamage = scaledDamage(damage);
        for (LivingEntity target : level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                area,
                candidate -> isHostileTarget(player, candidate)
        )) {
            target.m_6469_(player.m_269291_().m_269075_(player), scaledDamage);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, scaledDuration(120), scaledDebuffAmplifier(0)));
            knockAway(player, target, knockback);
            drained++;
        }
        return drained;
    }

    private static void knockNearby(ServerPlayer player, double radius, double strength) {
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        for (LivingEntity target : level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                area,
                candidate -> isHostileTarget(player, candidate)
        )) {
            knockAway(player, target, strength);
        }
    }

    private static void damageUndeadNearby(ServerPlayer player, double radius, float damage, double knockback) {
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        float scaledDamage = scaledDamage(damage);
        for (LivingEntity target : level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                area,
                candidate -> isHostileTarget(player, candidate) && candidate.m_6336_() == MobType.f_21641_
        )) {
            // m_269425_ is called without the player, so unlike damageNearby the hit is not
            // attributed to them.
            target.m_6469_(player.m_269291_().m_269425_(), scaledDamage);
            knockAway(player, target, knockback);
        }
    }

    private static void burnUndeadNearby(ServerPlayer player, double radius) {
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        for (LivingEntity target : level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                area,
                candidate -> isHostileTarget(player, candidate) && candidate.m_6336_() == MobType.f_21641_
        )) {
            // Damage is a fixed 5.0 base, level-scaled, with a fixed 0.45 knockback.
            target.m_6469_(player.m_269291_().m_269425_(), scaledDamage(5.0f));
            target.m_20254_(4);
            knockAway(player, target, 0.45);
        }
    }

    /**
     * Only m_6084_ filters candidates, so projectiles of any owner, the player's own included, are
     * removed within the scaled box.
     */
    private static void clearNearbyProjectiles(ServerPlayer player, double radius) {
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        for (Projectile projectile : level.m_142425_(
                EntityTypeTest.m_156916_(Projectile.class),
                area,
                Entity::m_6084_
        )) {
            projectile.m_146870_();
        }
    }

    private static void clearNearbyFireballs(ServerPlayer player, double radius) {
        radius = scaledRadius(radius);
        ServerLevel level = player.m_284548_();
        AABB area = player.m_20191_().m_82400_(radius);

        for (Fireball fireball : level.m_142425_(
                EntityTypeTest.m_156916_(Fireball.class),
                area,
                Entity::m_6084_
        )) {
            fireball.m_146870_();
        }
    }

    // Living targets within 16 blocks of the player, other than players and the player's own pets.
    private static boolean isHostileTarget(ServerPlayer player, LivingEntity target) {
        // The cap of 256 holds whatever the scaled radius, so a box grown past 16 reaches no
        // further; under that cap, box corners beyond a smaller radius still pass. Pets owned by
        // other players are not excluded.
        return target != player
                && target.m_6084_()
                && !(target instanceof Player)
                && !(target instanceof TamableAnimal pet && pet.m_21830_(player))
                && target.m_20280_(player) <= 256.0;
    }

    private static boolean isFriendlyTarget(ServerPlayer player, LivingEntity target, double radius) {
        // Compares against radius squared, so radius 5 allows up to 25. Any Player counts as
        // friendly, while only pets owned by this player do.
        return target != player
                && target.m_6084_()
                && target.m_20280_(player) <= radius * radius
                && (target instanceof Player || target instanceof TamableAnimal pet && pet.m_21830_(player));
    }

    /**
     * This and the other scaled helpers read LEVEL_STACK, so they reflect the stack of the
     * applyType call in progress.
     */
    private static int scaledDuration(int duration) {
        return TotemLevelHelper.scaleDuration(duration, LEVEL_STACK.get());
    }

    private static double scaledRadius(double radius) {
        return TotemLevelHelper.scaleRadius(radius, LEVEL_STACK.get());
    }

    private static float scaledDamage(float damage) {
        return TotemLevelHelper.scaleDamage(damage, LEVEL_STACK.get());
    }

    private static float scaledHealing(float healing) {
        return TotemLevelHelper.scaleHealing(healing, LEVEL_STACK.get());
    }

    /**
     * With a level bonus of 2, a base amplifier of 1 becomes 3 for a listed effect and stays 1 for
     * any other.
     */
    private static int scaledAmplifier(MobEffect effect, int amplifier) {
        return amplifier + (scalesBeneficialAmplifier(effect)
                ? TotemLevelHelper.getAmplifierBonus(LEVEL_STACK.get())
                : 0);
    }

    /**
     * Unlike scaledAmplifier this adds the bonus unconditionally, so debuffs on others grow with
     * every level.
     */
    private static int scaledDebuffAmplifier(int amplifier) {
        return amplifier + TotemLevelHelper.getAmplifierBonus(LEVEL_STACK.get());
    }

    /**
     * Identity comparison against these constants; an effect not named here keeps its base
     * amplifier in add and protectFriendlyNearby.
     */
    private static boolean scalesBeneficialAmplifier(MobEffect effect) {
        return effect == MobEffects.f_19605_
                || effect == MobEffects.f_19606_
                || effect == MobEffects.f_19596_
                || effect == MobEffects.f_19600_
                || effect == MobEffects.f_19598_
                || effect == MobEffects.f_19617_
                || effect == MobEffects.f_19593_;
    }

    /**
     * The direction is taken from the player's m_20182_ to the target's; its first and third
     * components are multiplied by strength, while the middle value is a fixed 0.25 whatever the
     * strength.
     */
    private static void knockAway(ServerPlayer player, LivingEntity target, double strength) {
        Vec3 direction = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        target.m_5997_(direction.m_7096_() * strength, 0.25, direction.m_7094_() * strength);
        // f_19864_ is set after every velocity change in this class, here as in applyExplosion and
        // applyGravity.
        target.f_19864_ = true;
    }
}
