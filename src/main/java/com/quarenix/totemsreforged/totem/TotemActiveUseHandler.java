/*
 * Decides whether a custom totem held by a server player may be used on click, and applies it if
 * so. use collects one or two hand candidates and asks contextFor for each type's danger check,
 * which yields a UseContext. Every passing candidate then goes through TotemEffects.applyActive,
 * followed by single or dual feedback; if none passes, a failure message and sound are sent
 * instead. The checks share helpers for nearby entities, block scans and health thresholds.
 * rememberMining must be called from outside this class when a block breaks, so that the MINER
 * check can read the static per-player tick map.
 */
package com.quarenix.totemsreforged.totem;

import com.quarenix.totemsreforged.TotemsReforged;
import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.CustomTotemItem;
import com.quarenix.totemsreforged.item.TotemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

public final class TotemActiveUseHandler {

    /**
     * Base search radius in blocks. isHostileTarget also uses it as a floor, so its distance test
     * never rejects a monster within 6 blocks that a smaller search box has already found.
     */
    private static final double DANGER_RADIUS = 6.0D;
    /**
     * 20 * 5 = 100 ticks. This is the memory window passed to
     * TotemActivationHandler.getRecentAttacker by the REVENGE, VAMPIRE, TIME, BERSERKER, GUARDIAN
     * and SHADOW checks.
     */
    private static final long REVENGE_MEMORY_TICKS = 20L * 5L;
    // Game tick of each player's last broken mining block.
    private static final Map<UUID, Long> LAST_MINING = new HashMap<>();

    /**
     * Only static members; no instances are made.
     */
    private TotemActiveUseHandler() {
    }

    /**
     * Stamps the player's UUID with the level's m_46467_ value, but only for blocks passing
     * isMiningBlock, then prunes old entries. recentMiningTicksAgo reads this stamp. It is
     * package-private so a block-break hook in this package can call it.
     */
    static void rememberMining(ServerPlayer player, BlockState state) {
        if (!isMiningBlock(state)) {
            return;
        }
        long tick = player.m_284548_().m_46467_();
        LAST_MINING.put(player.m_20148_(), tick);
        // Pruning runs on every recorded break and walks the whole map, so its cost grows with the
        // number of tracked players.
        cleanupLastMining(tick);
        debug("Miner mining context recorded. player={} block={} tick={}", player.m_6302_(), state.m_60734_(), tick);
    }

    /**
     * On success it returns whatever the clicked hand now holds, which may be a shrunk stack. On
     * failure it returns the clicked stack unchanged. The type argument only steers the failure
     * message; each candidate's own type picks its check.
     */
    public static InteractionResultHolder<ItemStack> use(
            TotemType type,
            ServerPlayer player,
            InteractionHand hand,
            ItemStack stack
    ) {
        // When m_5833_ is true on the player, the method stops before any candidate is gathered
        // and reports the totem as disabled.
        if (player.m_5833_()) {
            return fail(player, stack, "message.totemsreforged.totem_disabled");
        }
        List<ActiveCandidate> candidates = findActiveCandidates(player, hand);
        List<ActiveResult> successful = new ArrayList<>();

        // Disabled types are skipped silently here. failActiveUse reports one later only when it
        // was the sole candidate.
        for (ActiveCandidate candidate : candidates) {
            if (!TotemsReforgedConfig.isEnabled(candidate.type())) {
                continue;
            }
            UseContext context = contextFor(candidate.type(), player, candidate.stack());
            debug(
                    "Active candidate checked. player={} type={} hand={} canUse={} health={} fallDistance={} yVelocity={} onGround={}",
                    player.m_6302_(),
                    candidate.type(),
                    candidate.hand(),
                    context.canUse(),
                    player.m_21223_(),
                    player.f_19789_,
                    player.m_20184_().m_7098_(),
                    player.m_20096_()
            );
            // All checks run before anything is applied, so a main-hand effect cannot change the
            // result of the off-hand check in the same click.
            if (context.canUse()) {
                successful.add(new ActiveResult(candidate, context));
            }
        }

        if (successful.isEmpty()) {
            return failActiveUse(player, stack, candidates, type);
        }

        // A candidate can pass its check and still be refused by TotemEffects.applyActive. Only
        // applied results reach feedback, and if none applies the click fails just as a failed
        // check would.
        List<ActiveResult> applied = new ArrayList<>(successful.size());
        for (ActiveResult result : successful) {
            if (applySuccessfulActiveUse(player, result)) {
                applied.add(result);
            }
        }
        if (applied.isEmpty()) {
            return failActiveUse(player, stack, candidates, type);
        }

        playActiveFeedback(player, applied);
        // Reads the hand again instead of returning stack, because consumption may have shrunk it.
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    /**
     * Copies the stack first, so the effect, statistic, trigger and cooldown still see the item
     * even when shrinking the real stack empties it. Returns false with no further changes if
     * applyActive refuses.
     */
    private static boolean applySuccessfulActiveUse(ServerPlayer player, ActiveResult result) {
        ActiveCandidate candidate = result.candidate();
        ItemStack usedCopy = candidate.stack().m_41777_();
        if (!TotemEffects.applyActive(candidate.type(), player, result.context().revengeTarget(), usedCopy)) {
            return false;
        }

        // Consumes one item only when CONSUME_TOTEMS_ON_ACTIVE_USE is on and the player's
        // m_150110_().f_35937_ flag is false.
        if (TotemsReforgedConfig.CONSUME_TOTEMS_ON_ACTIVE_USE.get() && !player.m_150110_().f_35937_) {
            candidate.stack().m_41774_(1);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(usedCopy.m_41720_()));
        CriteriaTriggers.f_10551_.m_74431_(player, usedCopy);
        player.m_21011_(candidate.hand(), true);

        // A value of zero or below skips the cooldown. The cooldown is keyed on the copy's item,
        // so the same item in both hands shares one cooldown.
        int cooldownTicks = TotemsReforgedConfig.ACTIVE_TOTEM_COOLDOWN_TICKS.get();
        if (cooldownTicks > 0) {
            player.m_36335_().m_41524_(usedCopy.m_41720_(), cooldownTicks);
        }
        return true;
    }

    /**
     * findActiveCandidates adds at most one candidate per hand, so two applied results always come
     * from both hands and the hand checks act as a guard. Any other count plays single feedback
     * for the first applied result's type.
     */
    private static void playActiveFeedback(ServerPlayer player, List<ActiveResult> successful) {
        if (successful.size() == 2
                && hasHand(successful, InteractionHand.MAIN_HAND)
                && hasHand(successful, InteractionHand.OFF_HAND)) {
            TotemEffectHelper.playDualActivationFeedback(
                    player,
                    typeFor(successful, InteractionHand.MAIN_HAND),
                    typeFor(successful, InteractionHand.OFF_HAND)
            );
            return;
        }
        TotemEffectHelper.playActivationFeedback(player, successful.get(0).candidate().type());
    }

    /**
     * With a lone candidate, the message is the disabled key or that type's own fail key. With
     * several candidates and the clicked type enabled, a fixed literal is used. With zero
     * candidates, or with the clicked type disabled, the disabled key is used. Example: dual use
     * on, FIRE and WATER both enabled and neither matching gives the literal.
     */
    private static InteractionResultHolder<ItemStack> failActiveUse(
            ServerPlayer player,
            ItemStack stack,
            List<ActiveCandidate> candidates,
            TotemType clickedType
    ) {
        if (candidates.size() == 1) {
            ActiveCandidate candidate = candidates.get(0);
            if (!TotemsReforgedConfig.isEnabled(candidate.type())) {
                return fail(player, stack, "message.totemsreforged.totem_disabled");
            }
            return fail(player, stack, candidate.type().getFailMessageKey());
        }

        if (!candidates.isEmpty() && TotemsReforgedConfig.isEnabled(clickedType)) {
            return fail(player, stack, Component.m_237113_("No totem condition is currently active."));
        }
        return fail(player, stack, "message.totemsreforged.totem_disabled");
    }

    /**
     * Turns the key into a Component with m_237115_ and delegates to the Component overload.
     */
    private static InteractionResultHolder<ItemStack> fail(ServerPlayer player, ItemStack stack, String key) {
        return fail(player, stack, Component.m_237115_(key));
    }

    /**
     * Sends the message through m_5661_(message, true) and plays f_11797_ at the player's
     * coordinates at volume 0.35 and pitch 0.8, passing null as the first argument. It then
     * returns a fail result holding the unchanged stack.
     */
    private static InteractionResultHolder<ItemStack> fail(ServerPlayer player, ItemStack stack, Component message) {
        player.m_5661_(message, true);
        player.m_284548_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11797_,
                SoundSource.PLAYERS,
                0.35F,
                0.8F
        );
        return InteractionResultHolder.m_19100_(stack);
    }

    /**
     * With dual use off, only the clicked hand is examined. With it on, the main hand is added
     * before the off hand, so the list holds at most two candidates in that order, whichever hand
     * was clicked.
     */
    private static List<ActiveCandidate> findActiveCandidates(ServerPlayer player, InteractionHand clickedHand) {
        List<ActiveCandidate> candidates = new ArrayList<>(2);
        if (!TotemsReforgedConfig.ENABLE_DUAL_ACTIVE_TOTEM_USE.get()) {
            addActiveCandidate(player, clickedHand, candidates);
            return candidates;
        }

        addActiveCandidate(player, InteractionHand.MAIN_HAND, candidates);
        addActiveCandidate(player, InteractionHand.OFF_HAND, candidates);
        return candidates;
    }

    /**
     * Config switches can exclude either hand. A stack whose item is not a CustomTotemItem is
     * ignored.
     */
    private static void addActiveCandidate(ServerPlayer player, InteractionHand hand, List<ActiveCandidate> candidates) {
        if (hand == InteractionHand.MAIN_HAND && !TotemsReforgedConfig.ALLOW_MAIN_HAND_TOTEMS.get()) {
            return;
        }
        if (hand == InteractionHand.OFF_HAND && !TotemsReforgedConfig.ALLOW_OFF_HAND_TOTEMS.get()) {
            return;
        }

        ItemStack stack = player.m_21120_(hand);
        if (!(stack.m_41720_() instanceof CustomTotemItem totemItem)) {
            return;
        }

        candidates.add(new ActiveCandidate(totemItem.getType(), hand, stack));
    }

    private static boolean hasHand(List<ActiveResult> successful, InteractionHand hand) {
        return successful.stream().anyMatch(result -> result.candidate().hand() == hand);
    }

    /**
     * orElseThrow is reached only if no result uses the hand. playActiveFeedback calls this only
     * after hasHand has confirmed both hands.
     */
    private static TotemType typeFor(List<ActiveResult> successful, InteractionHand hand) {
        return successful.stream()
                .filter(result -> result.candidate().hand() == hand)
                .map(result -> result.candidate().type())
                .findFirst()
                .orElseThrow();
    }

    /**
     * This is an exhaustive switch expression over TotemType, so adding an enum constant without a
     * case fails to compile. Only REVENGE and VAMPIRE can carry a target, and SHIELD always
     * passes. ENDER hands the stack to TotemEffectHelper to look for a blink target.
     */
    private static UseContext contextFor(TotemType type, ServerPlayer player, ItemStack stack) {
        return switch (type) {
            case FIRE -> new UseContext(isFireDanger(player), null);
            case WATER -> new UseContext(isWaterDanger(player), null);
            case VOID -> new UseContext(isVoidDanger(player), null);
            case EXPLOSION -> new UseContext(isExplosionDanger(player), null);
            case POISON -> new UseContext(isPoisoned(player), null);
            case WITHER -> new UseContext(isWitherDanger(player), null);
            case ENDER -> new UseContext(TotemEffectHelper.hasTargetedEnderBlinkTarget(player, stack), null);
            case PHOENIX -> new UseContext(isPhoenixCondition(player), null);
            case SHIELD -> new UseContext(true, null);
            case REVENGE -> revengeContext(player);
            case GRAVITY -> new UseContext(isGravityDanger(player), null);
            case FROST -> new UseContext(isFrostDanger(player), null);
            case STORM -> new UseContext(isStormDanger(player), null);
            case NATURE -> new UseContext(isNatureDanger(player), null);
            case VAMPIRE -> vampireContext(player);
            case TIME -> new UseContext(isTimeDanger(player), null);
            case BERSERKER -> new UseContext(isBerserkerDanger(player), null);
            case SOUL -> new UseContext(isSoulDanger(player), null);
            case GUARDIAN -> new UseContext(isGuardianDanger(player), null);
            case SHADOW -> new UseContext(isShadowDanger(player), null);
            case ARCHER -> new UseContext(isArcherDanger(player), null);
            case MINER -> new UseContext(isMinerDanger(player), null);
            case OCEAN -> new UseContext(isOceanDanger(player), null);
            case NETHER -> new UseContext(isNetherDanger(player), null);
            case END -> new UseContext(isEndDanger(player), null);
            case PLAGUE -> new UseContext(isPlagueDanger(player), null);
            case SUN -> new UseContext(isSunDanger(player), null);
        };
    }

    /**
     * The direct conditions pass regardless of config: m_6060_, m_20077_, or a hazard at the
     * player's position. The preventive path needs the config flag, no f_19607_ effect, and a
     * hazard inside a 7 by 3 by 7 box.
     */
    private static boolean isFireDanger(ServerPlayer player) {
        if (player.m_6060_()
                || player.m_20077_()
                || isStandingInFireDanger(player)) {
            return true;
        }
        return TotemsReforgedConfig.ALLOW_PREVENTIVE_FIRE_USE.get()
                && !player.m_21023_(MobEffects.f_19607_)
                && hasNearbyFireHazard(player, 3);
    }

    private static boolean isStandingInFireDanger(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        BlockPos pos = player.m_20183_();
        // Tests the player's block position and the position given by m_7495_.
        return isFireHazard(level, pos) || isFireHazard(level, pos.m_7495_());
    }

    private static boolean hasNearbyFireHazard(ServerPlayer player, int radius) {
        ServerLevel level = player.m_284548_();
        BlockPos center = player.m_20183_();
        // Scans (2 * radius + 1) squared times 3 positions and returns at the first hazard. Radius
        // 3 gives 7 * 7 * 3 = 147 positions.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -1, -radius), center.m_7918_(radius, 1, radius))) {
            if (isFireHazard(level, pos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A position is a hazard if it holds one of six listed blocks, or if its fluid state carries
     * FluidTags.f_13132_.
     */
    private static boolean isFireHazard(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60713_(Blocks.f_50083_)
                || state.m_60713_(Blocks.f_50084_)
                || state.m_60713_(Blocks.f_49991_)
                || state.m_60713_(Blocks.f_50450_)
                || state.m_60713_(Blocks.f_50683_)
                || state.m_60713_(Blocks.f_50684_)
                || level.m_6425_(pos).m_205070_(FluidTags.f_13132_);
    }

    /**
     * Also matches when m_20146_ is below the larger of 60 and m_6062_ / 4, using integer
     * division. With m_6062_ at 300 the bound is 75; at 200 it stays 60.
     */
    private static boolean isWaterDanger(ServerPlayer player) {
        return player.m_5842_()
                || player.m_20069_()
                || player.m_20146_() < Math.max(60, player.m_6062_() / 4);
    }

    /**
     * Matches in three cases. First, Y is less than 8 above the level's m_141937_. Second, the
     * player is off the ground, moving down faster than 0.05, and is either less than 24 above
     * that minimum or over a 48-block unsafe drop. Third, f_19789_ is over 12 with that same drop.
     * Example: with a minimum of -64, Y -58 matches at once because -58 < -56.
     */
    private static boolean isVoidDanger(ServerPlayer player) {
        boolean deepFall = !player.m_20096_() && player.m_20184_().m_7098_() < -0.05D;
        return player.m_20186_() < player.m_9236_().m_141937_() + 8.0D
                || (deepFall && (player.m_20186_() < player.m_9236_().m_141937_() + 24.0D || hasLongUnsafeDropBelow(player, 48)))
                || (player.f_19789_ > 12.0F && hasLongUnsafeDropBelow(player, 48));
    }

    // True when no loaded, dry, sturdy floor lies within maxDrop blocks below the player.
    private static boolean hasLongUnsafeDropBelow(ServerPlayer player, int maxDrop) {
        ServerLevel level = player.m_284548_();
        BlockPos origin = player.m_20183_().m_7495_();
        int minY = level.m_141937_();
        int checked = 0;

        // checked runs from 0 to maxDrop inclusive, so at most 49 positions are read for 48,
        // stopping early at the level minimum. Positions where m_46749_ is false are skipped but
        // still counted, so a column where every position fails it returns true.
        for (int y = origin.m_123342_(); y >= minY && checked <= maxDrop; y--, checked++) {
            BlockPos checkPos = new BlockPos(origin.m_123341_(), y, origin.m_123343_());
            if (!level.m_46749_(checkPos)) {
                continue;
            }
            BlockState state = level.m_8055_(checkPos);
            // A floor needs m_60783_ for the UP face and m_76178_ on its fluid state. A sturdy
            // block that fails the fluid test does not end the search.
            if (state.m_60783_(level, checkPos, Direction.UP) && level.m_6425_(checkPos).m_76178_()) {
                return false;
            }
        }
        return true;
    }

    /**
     * With ALLOW_PREVENTIVE_EXPLOSION_USE on, this always passes without searching for entities.
     * Otherwise it needs a PrimedTnt, Fireball or Creeper passing m_6084_ inside the radius-6 box.
     */
    private static boolean isExplosionDanger(ServerPlayer player) {
        return TotemsReforgedConfig.ALLOW_PREVENTIVE_EXPLOSION_USE.get()
                || hasNearbyEntity(player, PrimedTnt.class, DANGER_RADIUS)
                || hasNearbyEntity(player, Fireball.class, DANGER_RADIUS)
                || hasNearbyEntity(player, Creeper.class, DANGER_RADIUS);
    }

    /**
     * Any of four listed effects matches outright. Otherwise m_21223_ must be at or under 35% of
     * m_21233_ and some effect's type must fail m_19486_. Example: m_21233_ of 20 gives a bound of
     * 7.
     */
    private static boolean isPoisoned(ServerPlayer player) {
        return player.m_21023_(MobEffects.f_19614_)
                || player.m_21023_(MobEffects.f_19612_)
                || player.m_21023_(MobEffects.f_19604_)
                || player.m_21023_(MobEffects.f_19613_)
                || (player.m_21223_() <= player.m_21233_() * 0.35F && hasAnyNegativeEffect(player));
    }

    private static boolean hasAnyNegativeEffect(ServerPlayer player) {
        return player.m_21220_().stream()
                .anyMatch(effect -> !effect.m_19544_().m_19486_());
    }

    /**
     * WitherBoss is searched within 10 blocks (6 + 4); the other two entity types within 6.
     */
    private static boolean isWitherDanger(ServerPlayer player) {
        return player.m_21023_(MobEffects.f_19615_)
                || hasNearbyEntity(player, WitherSkeleton.class, DANGER_RADIUS)
                || hasNearbyEntity(player, WitherBoss.class, DANGER_RADIUS + 4.0D)
                || hasNearbyEntity(player, WitherSkull.class, DANGER_RADIUS);
    }

    /**
     * Matches when m_21223_ is at or under half of m_21233_, on either fire-related flag, or when
     * the preventive config flag is on. The flag alone makes this always pass.
     */
    private static boolean isPhoenixCondition(ServerPlayer player) {
        return player.m_21223_() <= player.m_21233_() * 0.5F
                || player.m_6060_()
                || player.m_20077_()
                || TotemsReforgedConfig.ALLOW_PREVENTIVE_PHOENIX_USE.get();
    }

    /**
     * An attacker from the last 100 ticks within 12 blocks (6 + 6) becomes the revenge target.
     * Otherwise a monster within 6 blocks allows use with a null target, which applyActive then
     * receives.
     */
    private static UseContext revengeContext(ServerPlayer player) {
        LivingEntity target = TotemActivationHandler.getRecentAttacker(player, REVENGE_MEMORY_TICKS, DANGER_RADIUS + 6.0D);
        if (target != null) {
            return new UseContext(true, target);
        }
        return new UseContext(hasNearbyHostile(player, DANGER_RADIUS), null);
    }

    /**
     * All five parts must hold: the player is off the ground, f_19789_ is at least the configured
     * minimum, downward speed exceeds 0.35, and both f_35935_ and m_21255_ are false.
     */
    private static boolean isGravityDanger(ServerPlayer player) {
        boolean activeFall = !player.m_20096_()
                && player.f_19789_ >= TotemsReforgedConfig.GRAVITY_ACTIVE_MIN_FALL_DISTANCE.get()
                && player.m_20184_().m_7098_() < -0.35D
                && !player.m_150110_().f_35935_
                && !player.m_21255_();
        debug(
                "Gravity active check. player={} match={} fallDistance={} minFallDistance={} yVelocity={} onGround={} flying={} fallFlying={}",
                player.m_6302_(),
                activeFall,
                player.f_19789_,
                TotemsReforgedConfig.GRAVITY_ACTIVE_MIN_FALL_DISTANCE.get(),
                player.m_20184_().m_7098_(),
                player.m_20096_(),
                player.m_150110_().f_35935_,
                player.m_21255_()
        );
        return activeFall;
    }

    /**
     * Matches on m_146888_ above zero, on the block at the player's position being f_152499_, on
     * the f_19597_ effect, or, with the preventive flag on, on a monster within 6 blocks.
     */
    private static boolean isFrostDanger(ServerPlayer player) {
        return player.m_146888_() > 0
                || player.m_284548_().m_8055_(player.m_20183_()).m_60713_(Blocks.f_152499_)
                || player.m_21023_(MobEffects.f_19597_)
                || (TotemsReforgedConfig.ALLOW_PREVENTIVE_FROST_USE.get() && hasNearbyHostile(player, DANGER_RADIUS));
    }

    /**
     * The weather flags count only where m_45527_ holds at the player's position. Any monster
     * within STORM_RADIUS also passes, judged by distance against at least 6 blocks.
     */
    private static boolean isStormDanger(ServerPlayer player) {
        boolean stormyOutside = (player.m_284548_().m_46471_() || player.m_284548_().m_46470_())
                && player.m_284548_().m_45527_(player.m_20183_());
        return stormyOutside || hasNearbyHostile(player, TotemsReforgedConfig.STORM_RADIUS.get());
    }

    private static boolean isNatureDanger(ServerPlayer player) {
        return isLowHealth(player)
                || player.m_21023_(MobEffects.f_19614_)
                || player.m_21023_(MobEffects.f_19612_)
                || player.m_21023_(MobEffects.f_19597_)
                || hasNearbyHostile(player, TotemsReforgedConfig.NATURE_RADIUS.get());
    }

    /**
     * Unlike revengeContext, a monster found nearby is kept as the target. Low health alone also
     * passes, with a null target.
     */
    private static UseContext vampireContext(ServerPlayer player) {
        LivingEntity target = TotemActivationHandler.getRecentAttacker(player, REVENGE_MEMORY_TICKS, TotemsReforgedConfig.VAMPIRE_RADIUS.get() + 6.0D);
        if (target != null) {
            return new UseContext(true, target);
        }
        // Returns the first match from the level query, which is not necessarily the nearest
        // monster.
        LivingEntity nearby = findNearbyHostile(player, TotemsReforgedConfig.VAMPIRE_RADIUS.get());
        return new UseContext(nearby != null || isLowHealth(player), nearby);
    }

    /**
     * TIME, BERSERKER, GUARDIAN and SHADOW share one shape: low health, an attacker within 100
     * ticks and radius + 6 blocks, or a monster within the radius. They differ only in which
     * config radius they read.
     */
    private static boolean isTimeDanger(ServerPlayer player) {
        return isLowHealth(player)
                || TotemActivationHandler.getRecentAttacker(player, REVENGE_MEMORY_TICKS, TotemsReforgedConfig.TIME_RADIUS.get() + 6.0D) != null
                || hasNearbyHostile(player, TotemsReforgedConfig.TIME_RADIUS.get());
    }

    private static boolean isBerserkerDanger(ServerPlayer player) {
        return isLowHealth(player)
                || TotemActivationHandler.getRecentAttacker(player, REVENGE_MEMORY_TICKS, TotemsReforgedConfig.BERSERKER_RADIUS.get() + 6.0D) != null
                || hasNearbyHostile(player, TotemsReforgedConfig.BERSERKER_RADIUS.get());
    }

    /**
     * Reuses isVoidDanger, so a deep unsafe fall also qualifies. Undead are matched by
     * MobType.f_21641_ rather than by the Monster check.
     */
    private static boolean isSoulDanger(ServerPlayer player) {
        return isLowHealth(player)
                || player.m_21023_(MobEffects.f_19615_)
                || player.m_21023_(MobEffects.f_216964_)
                || isVoidDanger(player)
                || hasNearbyUndead(player, TotemsReforgedConfig.SOUL_RADIUS.get());
    }

    private static boolean isGuardianDanger(ServerPlayer player) {
        return isLowHealth(player)
                || TotemActivationHandler.getRecentAttacker(player, REVENGE_MEMORY_TICKS, TotemsReforgedConfig.GUARDIAN_RADIUS.get() + 6.0D) != null
                || hasNearbyHostile(player, TotemsReforgedConfig.GUARDIAN_RADIUS.get());
    }

    private static boolean isShadowDanger(ServerPlayer player) {
        return isLowHealth(player)
                || TotemActivationHandler.getRecentAttacker(player, REVENGE_MEMORY_TICKS, TotemsReforgedConfig.SHADOW_RADIUS.get() + 6.0D) != null
                || hasNearbyHostile(player, TotemsReforgedConfig.SHADOW_RADIUS.get());
    }

    /**
     * Any Projectile passing m_6084_ inside the box counts, with no check on who fired it,
     * alongside the ranged monster list.
     */
    private static boolean isArcherDanger(ServerPlayer player) {
        return hasNearbyRangedHostile(player, TotemsReforgedConfig.ARCHER_RADIUS.get())
                || hasNearbyEntity(player, Projectile.class, TotemsReforgedConfig.ARCHER_RADIUS.get());
    }

    /**
     * Merges recent mining, held-item, depth, light, cave, hostile and health signals into one
     * flag, and logs each input. Example: holding an item tagged ItemTags.f_271360_ at a Y at or
     * below MINER_MINING_MAX_Y, with m_45527_ false, matches through the underground path even
     * with no recent mining.
     */
    private static boolean isMinerDanger(ServerPlayer player) {
        boolean caveLike = isCaveLike(player);
        boolean belowMiningLevel = player.m_20183_().m_123342_() <= TotemsReforgedConfig.MINER_MINING_MAX_Y.get();
        boolean lowLightUnderground = !player.m_284548_().m_45527_(player.m_20183_())
                && player.m_284548_().m_45524_(player.m_20183_(), 0) <= 7;
        boolean holdingPickaxe = isHoldingPickaxe(player);
        boolean nearbyMiningBlock = hasNearbyMiningBlock(player, 3);
        boolean nearbyHostile = hasNearbyHostile(player, TotemsReforgedConfig.MINER_RADIUS.get());
        boolean suffocationOrSlowDig = player.m_5830_() || player.m_21023_(MobEffects.f_19599_);
        int recentMiningAge = recentMiningTicksAgo(player);
        // recentMiningTicksAgo returns -1 when there is nothing to report, and the >= 0 test
        // filters that out. The upper bound is inclusive.
        boolean recentMiningActive = recentMiningAge >= 0
                && recentMiningAge <= TotemsReforgedConfig.MINER_RECENT_MINING_WINDOW_TICKS.get();
        boolean undergroundMiningContext = caveLike || lowLightUnderground || (belowMiningLevel && !player.m_284548_().m_45527_(player.m_20183_()));
        boolean activeMiningContext = recentMiningActive
                || (holdingPickaxe && undergroundMiningContext)
                || (holdingPickaxe && nearbyMiningBlock && (belowMiningLevel || caveLike || lowLightUnderground));
        // Outside mining itself, a cave-like position together with a monster, low health, m_5830_
        // or f_19599_ matches. So does m_5830_ or f_19599_ in any underground context.
        boolean active = activeMiningContext
                || (caveLike && (nearbyHostile || isLowHealth(player) || suffocationOrSlowDig))
                || (suffocationOrSlowDig && undergroundMiningContext);
        debug(
                "Miner active context. player={} match={} holdingPickaxe={} undergroundContext={} caveLike={} belowMiningY={} lowLightUnderground={} recentMiningTicksAgo={} nearbyMiningBlock={} nearbyHostile={} suffocationOrSlowDig={}",
                player.m_6302_(),
                active,
                holdingPickaxe,
                undergroundMiningContext,
                caveLike,
                belowMiningLevel,
                lowLightUnderground,
                recentMiningAge,
                nearbyMiningBlock,
                nearbyHostile,
                suffocationOrSlowDig
        );
        return active;
    }

    /**
     * m_20069_ must hold first. After that, any of these suffices: an aquatic monster, f_19599_,
     * m_20146_ below half of m_6062_, or low health.
     */
    private static boolean isOceanDanger(ServerPlayer player) {
        return player.m_20069_()
                && (hasNearbyAquaticHostile(player, TotemsReforgedConfig.OCEAN_RADIUS.get())
                || player.m_21023_(MobEffects.f_19599_)
                || player.m_20146_() < player.m_6062_() / 2
                || isLowHealth(player));
    }

    /**
     * Being in the level keyed Level.f_46429_ passes on its own, so the check always succeeds
     * there. Elsewhere it needs the full fire check or a listed monster.
     */
    private static boolean isNetherDanger(ServerPlayer player) {
        return player.m_9236_().m_46472_() == Level.f_46429_
                || isFireDanger(player)
                || hasNearbyNetherHostile(player, TotemsReforgedConfig.NETHER_RADIUS.get());
    }

    /**
     * Being in the level keyed Level.f_46430_ passes on its own. Elsewhere it needs f_19620_ or an
     * EnderMan or Shulker that passes isHostileTarget.
     */
    private static boolean isEndDanger(ServerPlayer player) {
        return player.m_9236_().m_46472_() == Level.f_46430_
                || player.m_21023_(MobEffects.f_19620_)
                || hasNearbyEndHostile(player, TotemsReforgedConfig.END_RADIUS.get());
    }

    /**
     * Any monster within PLAGUE_RADIUS, three listed effects, or low health together with any
     * effect failing m_19486_.
     */
    private static boolean isPlagueDanger(ServerPlayer player) {
        return hasNearbyHostile(player, TotemsReforgedConfig.PLAGUE_RADIUS.get())
                || player.m_21023_(MobEffects.f_19614_)
                || player.m_21023_(MobEffects.f_19612_)
                || player.m_21023_(MobEffects.f_19613_)
                || (isLowHealth(player) && hasAnyNegativeEffect(player));
    }

    /**
     * A light reading from m_45524_(pos, 0) of 7 or less counts only together with a monster
     * within SUN_RADIUS.
     */
    private static boolean isSunDanger(ServerPlayer player) {
        return hasNearbyUndead(player, TotemsReforgedConfig.SUN_RADIUS.get())
                || player.m_21023_(MobEffects.f_19615_)
                || player.m_21023_(MobEffects.f_19610_)
                || player.m_21023_(MobEffects.f_216964_)
                || (player.m_284548_().m_45524_(player.m_20183_(), 0) <= 7
                && hasNearbyHostile(player, TotemsReforgedConfig.SUN_RADIUS.get()));
    }

    /**
     * Two thresholds, whichever is reached first: 45% of m_21233_, or the absolute
     * PASSIVE_LOW_HEALTH_THRESHOLD. Example: m_21233_ 20 and a threshold of 6 give 9, so m_21223_
     * of 9 qualifies.
     */
    private static boolean isLowHealth(ServerPlayer player) {
        return player.m_21223_() <= player.m_21233_() * 0.45F
                || player.m_21223_() <= TotemsReforgedConfig.PASSIVE_LOW_HEALTH_THRESHOLD.get();
    }

    /**
     * The box query is followed by an exact squared-distance test, so entities in the box corners
     * beyond the radius are dropped. No 6-block floor applies here.
     */
    private static boolean hasNearbyUndead(ServerPlayer player, double radius) {
        ServerLevel level = player.m_284548_();
        AABB box = player.m_20191_().m_82400_(radius);
        return !level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                box,
                entity -> entity != player
                        && entity.m_6084_()
                        && entity.m_6336_() == MobType.f_21641_
                        && entity.m_20280_(player) <= radius * radius
        ).isEmpty();
    }

    /**
     * Each typed helper layers an instanceof list on top of isHostileTarget, so a matching entity
     * must pass both tests.
     */
    private static boolean hasNearbyRangedHostile(ServerPlayer player, double radius) {
        return hasNearbyLiving(player, radius, entity ->
                isHostileTarget(player, entity, radius)
                        && (entity instanceof AbstractSkeleton
                        || entity instanceof Pillager
                        || entity instanceof Blaze
                        || entity instanceof Shulker
                        || entity instanceof Ghast
                        || entity instanceof Drowned));
    }

    private static boolean hasNearbyAquaticHostile(ServerPlayer player, double radius) {
        return hasNearbyLiving(player, radius, entity ->
                isHostileTarget(player, entity, radius)
                        && (entity instanceof Drowned
                        || entity instanceof Guardian
                        || entity instanceof ElderGuardian));
    }

    private static boolean hasNearbyNetherHostile(ServerPlayer player, double radius) {
        return hasNearbyLiving(player, radius, entity ->
                isHostileTarget(player, entity, radius)
                        && (entity instanceof Blaze
                        || entity instanceof Ghast
                        || entity instanceof MagmaCube
                        || entity instanceof WitherSkeleton
                        || entity instanceof Piglin));
    }

    private static boolean hasNearbyEndHostile(ServerPlayer player, double radius) {
        return hasNearbyLiving(player, radius, entity ->
                isHostileTarget(player, entity, radius)
                        && (entity instanceof EnderMan || entity instanceof Shulker));
    }

    /**
     * Adds no distance test of its own; the predicate must supply one.
     */
    private static boolean hasNearbyLiving(ServerPlayer player, double radius, Predicate<LivingEntity> predicate) {
        ServerLevel level = player.m_284548_();
        AABB box = player.m_20191_().m_82400_(radius);
        return !level.m_142425_(EntityTypeTest.m_156916_(LivingEntity.class), box, predicate).isEmpty();
    }

    /**
     * True when m_45527_ is false and Y is below the level's m_5736_ + 8.
     */
    private static boolean isCaveLike(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        return !level.m_45527_(player.m_20183_()) && player.m_20183_().m_123342_() < level.m_5736_() + 8;
    }

    private static boolean isHoldingPickaxe(ServerPlayer player) {
        return player.m_21205_().m_204117_(ItemTags.f_271360_)
                || player.m_21206_().m_204117_(ItemTags.f_271360_);
    }

    /**
     * Returns -1 when the feature is off or no stamp exists, and removes stamps older than twice
     * the window. Example: with a window of 100, a stamp 250 ticks old is removed and -1 returned,
     * while one 150 ticks old returns 150, which isMinerDanger then rejects. Negative ages clamp
     * to 0.
     */
    private static int recentMiningTicksAgo(ServerPlayer player) {
        if (!TotemsReforgedConfig.ENABLE_MINER_RECENT_MINING_CONTEXT.get()) {
            return -1;
        }
        Long lastTick = LAST_MINING.get(player.m_20148_());
        if (lastTick == null) {
            return -1;
        }
        long ticksAgo = player.m_284548_().m_46467_() - lastTick;
        int window = TotemsReforgedConfig.MINER_RECENT_MINING_WINDOW_TICKS.get();
        if (ticksAgo > window * 2L) {
            LAST_MINING.remove(player.m_20148_());
            return -1;
        }
        return (int) Math.max(0L, ticksAgo);
    }

    /**
     * Same 7 by 3 by 7 box as the fire scan at radius 3, so 147 block reads at most.
     */
    private static boolean hasNearbyMiningBlock(ServerPlayer player, int radius) {
        ServerLevel level = player.m_284548_();
        BlockPos center = player.m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -1, -radius), center.m_7918_(radius, 1, radius))) {
            if (isMiningBlock(level.m_8055_(pos))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches BlockTags.f_144282_ or any of thirteen listed blocks. rememberMining and
     * hasNearbyMiningBlock both depend on this list.
     */
    private static boolean isMiningBlock(BlockState state) {
        return state.m_204336_(BlockTags.f_144282_)
                || state.m_60713_(Blocks.f_50069_)
                || state.m_60713_(Blocks.f_152550_)
                || state.m_60713_(Blocks.f_152551_)
                || state.m_60713_(Blocks.f_50652_)
                || state.m_60713_(Blocks.f_152496_)
                || state.m_60713_(Blocks.f_50122_)
                || state.m_60713_(Blocks.f_50228_)
                || state.m_60713_(Blocks.f_50334_)
                || state.m_60713_(Blocks.f_152497_)
                || state.m_60713_(Blocks.f_152537_)
                || state.m_60713_(Blocks.f_50134_)
                || state.m_60713_(Blocks.f_50137_)
                || state.m_60713_(Blocks.f_50730_);
    }

    /**
     * Drops entries older than four times the window, a looser bound than the twice-window removal
     * in recentMiningTicksAgo. Example: with a window of 100, entries older than 400 ticks go.
     * Removal goes through the iterator so the map can be changed during the loop.
     */
    private static void cleanupLastMining(long currentTick) {
        long maxAge = TotemsReforgedConfig.MINER_RECENT_MINING_WINDOW_TICKS.get() * 4L;
        Iterator<Map.Entry<UUID, Long>> iterator = LAST_MINING.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Long> entry = iterator.next();
            if (currentTick - entry.getValue() > maxAge) {
                iterator.remove();
            }
        }
    }

    private static boolean hasNearbyHostile(ServerPlayer player, double radius) {
        return findNearbyHostile(player, radius) != null;
    }

    private static LivingEntity findNearbyHostile(ServerPlayer player, double radius) {
        ServerLevel level = player.m_284548_();
        AABB box = player.m_20191_().m_82400_(radius);
        return level.m_142425_(
                EntityTypeTest.m_156916_(LivingEntity.class),
                box,
                entity -> isHostileTarget(player, entity, radius)
        ).stream().findFirst().orElse(null);
    }

    /**
     * Requires a Monster other than the player that passes m_6084_, within max(radius, 6) by
     * squared distance. Example: with radius 4, a monster 5 blocks away passes if the radius-4 box
     * has found it.
     */
    private static boolean isHostileTarget(ServerPlayer player, LivingEntity entity, double radius) {
        double safeRadius = Math.max(radius, DANGER_RADIUS);
        return entity != player
                && entity.m_6084_()
                && entity instanceof Monster
                && entity.m_20280_(player) <= safeRadius * safeRadius;
    }

    /**
     * No distance refinement is applied; the inflated box alone decides.
     */
    private static <T extends Entity> boolean hasNearbyEntity(ServerPlayer player, Class<T> type, double radius) {
        ServerLevel level = player.m_284548_();
        AABB box = player.m_20191_().m_82400_(radius);
        return !level.m_142425_(
                EntityTypeTest.m_156916_(type),
                box,
                Entity::m_6084_
        ).isEmpty();
    }

    /**
     * Logs at info level with a fixed prefix only when the debug flag is on. Callers still
     * evaluate their arguments either way.
     */
    private static void debug(String message, Object... arguments) {
        if (TotemsReforgedConfig.ENABLE_DEBUG_TOTEM_ACTIVATION_LOGGING.get()) {
            TotemsReforged.LOGGER.info("[TotemActivationDebug] " + message, arguments);
        }
    }

    /**
     * revengeTarget stays null unless the REVENGE or VAMPIRE context found an entity.
     */
    private record UseContext(boolean canUse, LivingEntity revengeTarget) {
    }

    /**
     * stack is the live hand stack, which is shrunk directly when the totem is consumed.
     */
    private record ActiveCandidate(TotemType type, InteractionHand hand, ItemStack stack) {
    }

    /**
     * Pairs a candidate with the context its check produced, so applying the effect reuses the
     * target found during the check.
     */
    private record ActiveResult(ActiveCandidate candidate, UseContext context) {
    }
}
