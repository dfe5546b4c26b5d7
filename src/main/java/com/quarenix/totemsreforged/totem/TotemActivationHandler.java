/*
 * Decides whether a server player is rescued by a custom totem held in either hand, either when a
 * hit would kill or, at critical health, just before a dangerous hit lands. Three damage listeners
 * feed one path. onLivingHurt records the attacker and may rescue early. onLivingDamage rescues
 * when the amount reaches the health reading. onLivingDeath is the last chance. Each calls
 * tryActivate, which collects per-hand candidates through findCandidates and passiveMatchFor,
 * activates them and plays feedback. The static LAST_DAMAGE map, written on hurt, is what the
 * later attacker lookups read.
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

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The three listeners are instance methods, so an instance has to be registered on the Forge event
 * bus. The attacker memory and every helper are static and shared by all instances.
 */
public final class TotemActivationHandler
{
    /**
     * Holds one entry per player UUID: the last living attacker (or null) and the game time of
     * that hurt. Each new hurt overwrites the entry, so a later hit with no living attacker erases
     * a remembered one.
     */
    private static final Map<UUID, LastDamageMemory> LAST_DAMAGE = new HashMap<>();
    /**
     * Entries older than 20 × 20 = 400 ticks are pruned by cleanupLastDamage; getRecentAttacker
     * applies its own caller-supplied age limit on top of this.
     */
    private static final long LAST_DAMAGE_CLEANUP_TICKS = 20L * 20L;

    /**
     * Runs at LOWEST priority, so the amount seen is what remains after other listeners adjusted
     * it. On rescue the amount is zeroed and the event is canceled, so no damage lands.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingDamage(LivingDamageEvent event)
    {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;

        logEvent("LivingDamageEvent", player, event.getSource(), event.getAmount());

        if (!canUseTotems(player))
        {
            debug("LivingDamageEvent ignored: player cannot use totems. player={}", player.m_6302_());
            return;
        }
        if (isCommandKill(event.getSource()))
        {
            debug("LivingDamageEvent ignored: source is generic kill. player={}", player.m_6302_());
            return;
        }
        // Example: with a health reading of 4.0, an amount of 4.0 counts as lethal and 3.9 does
        // not; the absorption value appears only in the log.
        if (!wouldDamageBeLethal(player, event.getAmount()))
        {
            debug(
                "LivingDamageEvent not lethal: player={} amount={} health={} absorption={}",
                player.m_6302_(),
                event.getAmount(),
                player.m_21223_(),
                player.m_6103_()
            );
            return;
        }

        // false limits passiveMatchFor to the lethal branch of each type.
        if (tryActivate(player, event.getSource(), false, "LivingDamageEvent", event.getAmount()))
        {
            event.setAmount(0.0F);
            event.setCanceled(true);
            debug("LivingDamageEvent canceled after totem activation. player={}", player.m_6302_());
        }
    }

    /**
     * Hands uncanceled block breaks to TotemActiveUseHandler.rememberMining; it takes no part in
     * the passive rescue below.
     */
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event)
    {
        // Skipping canceled breaks keeps blocks that were not broken out of that record.
        if (event.isCanceled())
            return;
        if (event.getPlayer() instanceof ServerPlayer player)
            TotemActiveUseHandler.rememberMining(player, event.getState());
    }

    /**
     * HIGHEST priority lets it cancel the death before lower-priority listeners act on it. It
     * catches deaths that the damage-stage check did not rescue, and -1 marks the missing amount
     * in the logs.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingDeath(LivingDeathEvent event)
    {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;

        logEvent("LivingDeathEvent", player, event.getSource(), -1.0F);

        // Health is already 0 here, so only the spectator half of canUseTotems applies.
        if (player.m_5833_())
        {
            debug("LivingDeathEvent ignored: player cannot use totems. player={}", player.m_6302_());
            return;
        }
        if (isCommandKill(event.getSource()))
        {
            debug("LivingDeathEvent ignored: source is generic kill. player={}", player.m_6302_());
            return;
        }
        // A death event carries no amount, so only cancellation is possible; the player's
        // resulting state comes from the activated totem's effects.
        if (tryActivate(player, event.getSource(), false, "LivingDeathEvent", -1.0F))
        {
            event.setCanceled(true);
            debug("LivingDeathEvent canceled after totem activation. player={}", player.m_6302_());
        }
    }

    /**
     * In Forge's order this runs before the damage stage. It records the attacker for every player
     * that is hurt, including ones that cannot use totems or are being command-killed. It then
     * rescues early only if the hit lands in the critical band and a preemptive-capable danger
     * holds.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingHurt(LivingHurtEvent event)
    {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;

        // Recording comes before the eligibility checks, so the attacker memory stays current
        // whether or not a totem can fire.
        rememberDamage(player, event.getSource());
        logEvent("LivingHurtEvent", player, event.getSource(), event.getAmount());
        debug("LivingHurtEvent recorded recent damage for active/passive Revenge Totem. player={}", player.m_6302_());

        if (!canUseTotems(player))
        {
            debug("LivingHurtEvent ignored: player cannot use totems. player={}", player.m_6302_());
            return;
        }
        if (isCommandKill(event.getSource()))
        {
            debug("LivingHurtEvent ignored: source is generic kill. player={}", player.m_6302_());
            return;
        }
        // Example: health 6, amount 3 and a critical threshold of 4 give projected health 3, which
        // is critical; the hit then still needs one of the seven danger checks to hold.
        if (!isPreemptiveEmergency(player, event.getSource(), event.getAmount()))
        {
            debug(
                "LivingHurtEvent not a preemptive contextual emergency. player={} amount={} health={} source={}",
                player.m_6302_(),
                event.getAmount(),
                player.m_21223_(),
                sourceLabel(event.getSource())
            );
            return;
        }

        // true restricts matching to the seven types with a preemptive branch, so any other totem
        // in hand yields no candidate here.
        if (tryActivate(player, event.getSource(), true, "LivingHurtEvent", event.getAmount()))
        {
            event.setAmount(0.0F);
            event.setCanceled(true);
            debug("LivingHurtEvent canceled after preemptive totem activation. player={}", player.m_6302_());
        }
    }

    /**
     * Returns false without side effects when passive rescue is disabled or no hand matches.
     * Otherwise it activates each candidate in list order, with the offhand first when both are
     * present, and returns true. Callers take true as the signal to cancel their event.
     */
    private static boolean tryActivate(ServerPlayer player, DamageSource source, boolean preemptive, String eventName, float damageAmount)
    {
        if (!TotemsReforgedConfig.ENABLE_PASSIVE_EMERGENCY_RESCUE.get())
        {
            debug("{} ignored: passive emergency rescue disabled. player={}", eventName, player.m_6302_());
            return false;
        }

        List<Candidate> candidates = findCandidates(player, source, preemptive);
        if (candidates.isEmpty())
        {
            debug(
                "{} found no matching totem. player={} source={} amount={} mainHand={} offHand={}",
                eventName,
                player.m_6302_(),
                sourceLabel(source),
                damageAmount,
                stackLabel(player.m_21205_()),
                stackLabel(player.m_21206_())
            );
            return false;
        }

        // Read once for the summary log; activateCandidate reads its own value per candidate,
        // because each candidate's effects change it.
        float healthBefore = player.m_21223_();
        debug(
            "{} activating {} passive candidate(s). player={} source={} amount={} healthBefore={}",
            eventName,
            candidates.size(),
            player.m_6302_(),
            sourceLabel(source),
            damageAmount,
            healthBefore
        );

        // With dual use enabled, both hands can fire on one event, each consuming from its own
        // stack and applying its own effects.
        for (Candidate candidate : candidates)
            activateCandidate(player, source, eventName, damageAmount, candidate);

        // Feedback plays once for the whole group, after the effects of all candidates.
        playPassiveFeedback(player, candidates);
        debug("{} activation feedback applied for {} candidate(s). player={}", eventName, candidates.size(), player.m_6302_());
        return true;
    }

    /**
     * Handles one totem. It optionally consumes from the live hand stack, then awards the stat and
     * criteria trigger for usedCopy's item and calls m_21011_ for the candidate's hand. Last, it
     * applies the type's effects through TotemEffects.apply. usedCopy is taken before the count
     * changes, and it is what the stat, trigger and effects receive instead of the live stack.
     */
    private static void activateCandidate(ServerPlayer player, DamageSource source, String eventName, float damageAmount, Candidate candidate)
    {
        ItemStack usedCopy = candidate.stack().m_41777_();
        float healthBefore = player.m_21223_();

        boolean consumed = false;
        // Consumption needs both the config flag and a false m_150110_().f_35937_. Otherwise the
        // stack is left as is and consumed is logged as false.
        if (TotemsReforgedConfig.CONSUME_TOTEMS_ON_USE.get() && !player.m_150110_().f_35937_)
        {
            candidate.stack().m_41774_(1);
            consumed = true;
        }

        debug(
            "{} activating {} from {}. player={} source={} amount={} consumed={} healthBefore={} stackAfter={} reason={}",
            eventName,
            candidate.type(),
            candidate.hand(),
            player.m_6302_(),
            sourceLabel(source),
            damageAmount,
            consumed,
            healthBefore,
            stackLabel(candidate.stack()),
            candidate.reason()
        );

        player.m_36246_(Stats.f_12982_.m_12902_(usedCopy.m_41720_()));
        CriteriaTriggers.f_10551_.m_74431_(player, usedCopy);
        player.m_21011_(candidate.hand(), true);

        TotemEffects.apply(candidate.type(), player, source, usedCopy);
        debug(
            "{} restored/applied effects for {}. player={} healthAfter={} absorptionAfter={}",
            eventName,
            candidate.type(),
            player.m_6302_(),
            player.m_21223_(),
            player.m_6103_()
        );
    }

    /**
     * Chooses between combined feedback for a two-hand activation and single feedback for the
     * first candidate. The list is non-empty here because tryActivate returns earlier on an empty
     * list.
     */
    private static void playPassiveFeedback(ServerPlayer player, List<Candidate> candidates)
    {
        // findCandidates adds at most one candidate per hand. Checking both hands guarantees that
        // typeFor finds each hand, so its orElseThrow is not reached.
        if (candidates.size() == 2 && hasHand(candidates, InteractionHand.MAIN_HAND) && hasHand(candidates, InteractionHand.OFF_HAND))
        {
            TotemEffectHelper.playDualActivationFeedback(
                player,
                typeFor(candidates, InteractionHand.MAIN_HAND),
                typeFor(candidates, InteractionHand.OFF_HAND)
            );
            return;
        }

        TotemEffectHelper.playActivationFeedback(player, candidates.get(0).type());
    }

    /**
     * Builds at most one candidate per hand: the offhand first with handOrder 0, then the main
     * hand with handOrder 1. It then applies the Phoenix rule and, if dual use is off, keeps only
     * the chooseBetter winner. Example with the Phoenix rule active: offhand Fire at 132 and
     * main-hand Phoenix at 88 leave only Fire, even before the dual check.
     */
    private static List<Candidate> findCandidates(ServerPlayer player, DamageSource source, boolean preemptive)
    {
        List<Candidate> matches = new ArrayList<>(2);
        if (TotemsReforgedConfig.ALLOW_OFF_HAND_TOTEMS.get())
            addCandidate(matches, candidateFromHand(player, source, InteractionHand.OFF_HAND, 0, preemptive));
        else
            debug("Offhand totems disabled by config. player={}", player.m_6302_());

        if (TotemsReforgedConfig.ALLOW_MAIN_HAND_TOTEMS.get())
            addCandidate(matches, candidateFromHand(player, source, InteractionHand.MAIN_HAND, 1, preemptive));
        else
            debug("Main hand totems disabled by config. player={}", player.m_6302_());

        matches = applyPhoenixDualPassiveRule(matches);

        // On an empty list, best stays null and addCandidate skips it, so an empty list is
        // returned. A single candidate is kept as it is.
        if (!TotemsReforgedConfig.ENABLE_DUAL_PASSIVE_EMERGENCY_TOTEM_USE.get())
        {
            Candidate best = null;
            for (Candidate candidate : matches)
                best = chooseBetter(best, candidate);

            matches = new ArrayList<>(1);
            addCandidate(matches, best);
        }

        if (!matches.isEmpty())
            debug("Selected {} passive totem candidate(s). player={} candidates={}", matches.size(), player.m_6302_(), candidateSummary(matches));
        return matches;
    }

    /**
     * null stands for "no match" throughout, and this keeps it out of candidate lists.
     */
    private static void addCandidate(List<Candidate> candidates, Candidate candidate)
    {
        if (candidate != null)
            candidates.add(candidate);
    }

    /**
     * Returns a candidate only when the hand holds a CustomTotemItem whose type is enabled, has
     * passive rescue enabled, and gets a positive priority from passiveMatchFor. The stack read
     * from the hand is stored so that activateCandidate consumes from it. A disabled type is
     * logged with priority 0 and the reason "disabled by config".
     */
    private static Candidate candidateFromHand(ServerPlayer player, DamageSource source, InteractionHand hand, int handOrder, boolean preemptive)
    {
        ItemStack stack = player.m_21120_(hand);
        debug("Checking {}. player={} item={}", hand, player.m_6302_(), stackLabel(stack));
        if (!(stack.m_41720_() instanceof CustomTotemItem totemItem))
        {
            debug("{} has no custom totem. player={}", hand, player.m_6302_());
            return null;
        }

        TotemType type = totemItem.getType();
        boolean enabled = TotemsReforgedConfig.isEnabled(type);
        boolean passiveEnabled = enabled && TotemsReforgedConfig.isPassiveRescueEnabled(type);
        PassiveMatch match = passiveEnabled ? passiveMatchFor(type, player, source, preemptive) : PassiveMatch.none("disabled by config");
        boolean matches = match.matches();
        debug(
            "{} custom totem detected. player={} type={} enabled={} passiveEnabled={} conditionMatch={} priority={} source={} reason={}",
            hand,
            player.m_6302_(),
            type,
            enabled,
            passiveEnabled,
            matches,
            match.priority(),
            sourceLabel(source),
            match.reason()
        );
        return matches ? new Candidate(type, hand, stack, match.priority(), handOrder, match.reason(), match.fallback()) : null;
    }

    /**
     * When Phoenix may not fire alongside a specific totem, one non-fallback match removes every
     * Phoenix candidate, while Ender, also a fallback, stays. Example: offhand Ender at 45 and
     * main-hand Phoenix at 50 both remain, since hasSpecificMatch is false.
     */
    private static List<Candidate> applyPhoenixDualPassiveRule(List<Candidate> matches)
    {
        if (TotemsReforgedConfig.ALLOW_PHOENIX_DUAL_PASSIVE_WITH_SPECIFIC_TOTEM.get())
            return matches;

        boolean hasSpecificMatch = matches.stream().anyMatch(candidate -> !candidate.fallback());
        if (!hasSpecificMatch)
            return matches;

        List<Candidate> filtered = new ArrayList<>(matches.size());
        for (Candidate candidate : matches)
        {
            if (candidate.type() == TotemType.PHOENIX)
            {
                debug(
                    "Phoenix passive fallback suppressed because a specific passive totem matched. hand={} priority={} reason={}",
                    candidate.hand(),
                    candidate.priority(),
                    candidate.reason()
                );
                continue;
            }
            filtered.add(candidate);
        }
        return filtered;
    }

    private static boolean hasHand(List<Candidate> candidates, InteractionHand hand)
    {
        return candidates.stream().anyMatch(candidate -> candidate.hand() == hand);
    }

    /**
     * Throws NoSuchElementException when no candidate has that hand; playPassiveFeedback checks
     * hasHand first.
     */
    private static TotemType typeFor(List<Candidate> candidates, InteractionHand hand)
    {
        return candidates.stream()
            .filter(candidate -> candidate.hand() == hand)
            .map(Candidate::type)
            .findFirst()
            .orElseThrow();
    }

    /**
     * Joins one hand=type@priority[reason] entry per candidate, with "; " only between entries,
     * for the selection log.
     */
    private static String candidateSummary(List<Candidate> candidates)
    {
        StringBuilder builder = new StringBuilder();
        for (Candidate candidate : candidates)
        {
            if (builder.length() > 0)
                builder.append("; ");
            builder.append(candidate.hand())
                .append("=")
                .append(candidate.type())
                .append("@")
                .append(candidate.priority())
                .append("[")
                .append(candidate.reason())
                .append("]");
        }
        return builder.toString();
    }

    /**
     * Higher priority wins. On a tie the lower handOrder wins, so the offhand (0) beats the main
     * hand (1); for example, two totems at 126 pick the offhand. A null next keeps current, and a
     * null current takes next.
     */
    private static Candidate chooseBetter(Candidate current, Candidate next)
    {
        if (next == null)
            return current;
        if (current == null || next.priority() > current.priority())
            return next;
        if (next.priority() == current.priority() && next.handOrder() < current.handOrder())
            return next;
        return current;
    }

    /**
     * Requires m_6084_() to be true and m_5833_() to be false; onLivingDeath tests only the second
     * part.
     */
    private static boolean canUseTotems(ServerPlayer player)
    {
        return player.m_6084_() && !player.m_5833_();
    }

    /**
     * Returns the remembered attacker only when the record is within maxAgeTicks and names an
     * entity. That entity must resolve in the player's level through m_8791_, be a LivingEntity
     * with m_6084_() true, not be the player, and lie within maxDistance. Distance is compared
     * squared, so maxDistance 14 allows an m_20280_ value up to 196. A stale record is deleted
     * here, while a fresh one without an attacker is left in place.
     */
    public static LivingEntity getRecentAttacker(ServerPlayer player, long maxAgeTicks, double maxDistance)
    {
        LastDamageMemory memory = LAST_DAMAGE.get(player.m_20148_());
        if (memory == null)
            return null;

        long now = player.m_284548_().m_46467_();
        // Example: a record written at tick 1000 with a window of 100 still passes at tick 1100
        // (difference 100); at tick 1101 the entry is removed.
        if (now - memory.gameTime() > maxAgeTicks)
        {
            LAST_DAMAGE.remove(player.m_20148_());
            return null;
        }

        if (memory.attackerId() == null)
            return null;

        Entity attacker = player.m_284548_().m_8791_(memory.attackerId());
        if (attacker instanceof LivingEntity livingAttacker
            && livingAttacker.m_6084_()
            && livingAttacker != player
            && livingAttacker.m_20280_(player) <= maxDistance * maxDistance)
        {
            return livingAttacker;
        }

        return null;
    }

    /**
     * An attacker is kept only when the source's m_7639_() is a LivingEntity other than the
     * player. Otherwise null is stored with the current time, so the timestamp still advances.
     */
    private static void rememberDamage(ServerPlayer player, DamageSource source)
    {
        long now = player.m_284548_().m_46467_();
        UUID attackerId = null;
        Entity attacker = source == null ? null : source.m_7639_();
        if (attacker instanceof LivingEntity && attacker != player)
            attackerId = attacker.m_20148_();

        LAST_DAMAGE.put(player.m_20148_(), new LastDamageMemory(attackerId, now));
        // The sweep runs after the put, so the entry just written (age 0) survives it. It scans
        // the whole map on every hurt.
        cleanupLastDamage(now);
    }

    /**
     * Removes entries strictly older than 400 ticks; an entry exactly 400 ticks old survives until
     * the next sweep.
     */
    private static void cleanupLastDamage(long now)
    {
        Iterator<Map.Entry<UUID, LastDamageMemory>> iterator = LAST_DAMAGE.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<UUID, LastDamageMemory> entry = iterator.next();
            if (now - entry.getValue().gameTime() > LAST_DAMAGE_CLEANUP_TICKS)
                iterator.remove();
        }
    }

    /**
     * Compares the raw amount with the value logged as health; equality counts as lethal.
     */
    private static boolean wouldDamageBeLethal(ServerPlayer player, float amount)
    {
        return amount >= player.m_21223_();
    }

    /**
     * Works in two steps. First the player must be critical: health at or below the critical
     * threshold, health after this hit at or below it, or health at or below the low threshold
     * while isSlowTickThreat holds. Then at least one of seven dangers must hold, the same seven
     * types passiveMatchFor can select when preemptive is true. A negative amount counts as zero
     * in the projection.
     */
    private static boolean isPreemptiveEmergency(ServerPlayer player, DamageSource source, float amount)
    {
        float projectedHealth = player.m_21223_() - Math.max(0.0F, amount);
        boolean critical = player.m_21223_() <= criticalHealthThreshold()
            || projectedHealth <= criticalHealthThreshold()
            || (player.m_21223_() <= lowHealthThreshold() && isSlowTickThreat(player, source));

        if (!critical)
            return false;

        return isDrownDanger(player, source, true)
            || isPoisonDanger(player, source, true)
            || isWitherDanger(player, source, true)
            || isFrostDanger(player, source, true)
            || isSoulDanger(player, source, true)
            || isPlagueDanger(player, source, true)
            || isSunDanger(player, source, true);
    }

    /**
     * Priority 0 means no match. Specific types use fixed priorities from 112 to 140. Ender (45 or
     * 85) and Phoenix (50 or 88) are flagged as fallbacks and sit below all of them, so
     * chooseBetter prefers any specific match. Only Water, Poison, Wither, Frost, Soul, Plague and
     * Sun can match when preemptive is true.
     */
    private static PassiveMatch passiveMatchFor(TotemType type, ServerPlayer player, DamageSource source, boolean preemptive)
    {
        return switch (type)
        {
            case FIRE -> !preemptive && isFireDanger(player, source)
                ? new PassiveMatch(132, "lethal fire/lava/hot-floor damage", false)
                : PassiveMatch.none("not fire/lava/hot-floor damage");
            case WATER -> isDrownDanger(player, source, preemptive)
                ? new PassiveMatch(132, preemptive ? "critical drowning risk" : "lethal drowning damage", false)
                : PassiveMatch.none("not drowning damage");
            case VOID -> !preemptive && isVoidDanger(player, source)
                ? new PassiveMatch(140, "void/low-y emergency", false)
                : PassiveMatch.none("not void/low-y danger");
            case EXPLOSION -> !preemptive && isExplosion(source)
                ? new PassiveMatch(130, "lethal explosion/blast damage", false)
                : PassiveMatch.none("not explosion damage");
            case POISON -> isPoisonDanger(player, source, preemptive)
                ? new PassiveMatch(124, preemptive ? "critical poison/toxic condition" : "poison/toxic damage or debuff", false)
                : PassiveMatch.none("not poison/toxic danger");
            case WITHER -> isWitherDanger(player, source, preemptive)
                ? new PassiveMatch(125, preemptive ? "critical wither condition" : "wither damage or debuff", false)
                : PassiveMatch.none("not wither danger");
            // enderPriority is evaluated twice on a match, so the safe-spot search runs twice.
            case ENDER -> !preemptive && enderPriority(player, source) > 0
                ? new PassiveMatch(enderPriority(player, source), "enabled safe blink fallback", true)
                : PassiveMatch.none("no enabled ender passive blink match");
            // On the lethal path Phoenix always matches, because phoenixPriority never returns 0.
            case PHOENIX -> !preemptive
                ? new PassiveMatch(phoenixPriority(player, source), "general phoenix emergency fallback", true)
                : PassiveMatch.none("phoenix does not preempt non-lethal damage");
            case SHIELD -> !preemptive && shieldPriority(source) > 0
                ? new PassiveMatch(shieldPriority(source), "lethal combat damage", false)
                : PassiveMatch.none("not combat damage");
            case REVENGE -> !preemptive && revengePriority(player, source) > 0
                ? new PassiveMatch(revengePriority(player, source), "recent hostile attacker lethal damage", false)
                : PassiveMatch.none("no recent hostile attacker");
            case GRAVITY -> !preemptive && isGravityDanger(player, source)
                ? new PassiveMatch(128, "lethal fall/gravity damage", false)
                : PassiveMatch.none("not fall/gravity damage");
            case FROST -> isFrostDanger(player, source, preemptive)
                ? new PassiveMatch(122, preemptive ? "critical freezing condition" : "freezing/powder-snow danger", false)
                : PassiveMatch.none("not freezing/frost danger");
            case STORM -> !preemptive && isStormDanger(player, source)
                ? new PassiveMatch(126, "lightning/storm or hostile electric discharge danger", false)
                : PassiveMatch.none("not storm danger");
            case NATURE -> !preemptive && isNatureDanger(player, source)
                ? new PassiveMatch(112, "natural or low-health sustain danger", false)
                : PassiveMatch.none("not nature sustain danger");
            case VAMPIRE -> !preemptive && isVampireDanger(player, source)
                ? new PassiveMatch(118, "hostile attacker lifesteal rescue", false)
                : PassiveMatch.none("not vampire combat danger");
            case TIME -> !preemptive && isTimeDanger(player, source)
                ? new PassiveMatch(116, "combat/projectile time bubble danger", false)
                : PassiveMatch.none("not time-critical danger");
            case BERSERKER -> !preemptive && isBerserkerDanger(player, source)
                ? new PassiveMatch(117, "low-health hostile combat danger", false)
                : PassiveMatch.none("not berserker combat danger");
            case SOUL -> isSoulDanger(player, source, preemptive)
                ? new PassiveMatch(119, preemptive ? "critical soul/magic condition" : "magic/undead/soul danger", false)
                : PassiveMatch.none("not soul danger");
            case GUARDIAN -> !preemptive && isGuardianDanger(player, source)
                ? new PassiveMatch(116, "guardian combat aura danger", false)
                : PassiveMatch.none("not guardian combat danger");
            case SHADOW -> !preemptive && isShadowDanger(player, source)
                ? new PassiveMatch(115, "hostile combat shadow escape danger", false)
                : PassiveMatch.none("not shadow escape danger");
            case ARCHER -> !preemptive && isArcherDanger(source)
                ? new PassiveMatch(127, "lethal projectile/ranged damage", false)
                : PassiveMatch.none("not projectile/ranged damage");
            case MINER -> !preemptive && isMinerDanger(player, source)
                ? new PassiveMatch(123, "suffocation or cave-related lethal danger", false)
                : PassiveMatch.none("not mining/cave danger");
            case OCEAN -> !preemptive && isOceanDanger(player, source)
                ? new PassiveMatch(129, "lethal ocean or underwater combat danger", false)
                : PassiveMatch.none("not ocean danger");
            case NETHER -> !preemptive && isNetherDanger(player, source)
                ? new PassiveMatch(129, "lethal Nether or lava-related danger", false)
                : PassiveMatch.none("not Nether danger");
            case END -> !preemptive && isEndDanger(player, source)
                ? new PassiveMatch(129, "lethal End or levitation danger", false)
                : PassiveMatch.none("not End danger");
            case PLAGUE -> isPlagueDanger(player, source, preemptive)
                ? new PassiveMatch(117, preemptive ? "critical plague/debuff condition" : "lethal debuff or hostile swarm danger", false)
                : PassiveMatch.none("not plague danger");
            case SUN -> isSunDanger(player, source, preemptive)
                ? new PassiveMatch(126, preemptive ? "critical dark/undead condition" : "lethal undead or dark magic danger", false)
                : PassiveMatch.none("not sun/undead danger");
        };
    }

    /**
     * Returns 0, meaning no match, when TotemEffectHelper.hasNearbySafeBlinkSpot(player, 8, 5) is
     * false. Otherwise it returns 85 when isVoidDanger holds and 45 in every other case.
     */
    private static int enderPriority(ServerPlayer player, DamageSource source)
    {
        if (!TotemEffectHelper.hasNearbySafeBlinkSpot(player, 8, 5))
            return 0;
        if (isVoidDanger(player, source))
            return 85;
        return 45;
    }

    /**
     * Returns 88 when isFireDanger holds and 50 otherwise; both values are positive.
     */
    private static int phoenixPriority(ServerPlayer player, DamageSource source)
    {
        if (isFireDanger(player, source))
            return 88;
        return 50;
    }

    /**
     * A non-melee, non-projectile source gets 0, which makes Shield not match.
     */
    private static int shieldPriority(DamageSource source)
    {
        if (isMeleeOrProjectile(source))
            return 112;
        return 0;
    }

    /**
     * Needs both a hostile attacker, direct or remembered, and a melee, projectile or explosion
     * source; otherwise it returns 0.
     */
    private static int revengePriority(ServerPlayer player, DamageSource source)
    {
        LivingEntity attacker = hostileAttacker(player, source);
        if (attacker != null && isCombatOrAttackerSource(source))
            return 118;
        return 0;
    }

    /**
     * Checks four damage-type keys. The player argument is never read, which lets
     * isUnrelatedEnvironmentalSource pass null.
     */
    private static boolean isFireDanger(ServerPlayer player, DamageSource source)
    {
        return is(source, DamageTypes.f_268631_)
            || is(source, DamageTypes.f_268468_)
            || is(source, DamageTypes.f_268546_)
            || is(source, DamageTypes.f_268434_);
    }

    /**
     * Depends only on one source key, on both the preemptive and the lethal path.
     */
    private static boolean isDrownDanger(ServerPlayer player, DamageSource source, boolean preemptive)
    {
        return is(source, DamageTypes.f_268722_);
    }

    /**
     * Matches one key, or m_20186_() less than 4.0 above the level's m_141937_(). The position
     * test holds for any source, e.g. m_20186_() 3.5 with m_141937_() 0.
     */
    private static boolean isVoidDanger(ServerPlayer player, DamageSource source)
    {
        return is(source, DamageTypes.f_268724_)
            || player.m_20186_() < player.m_9236_().m_141937_() + 4.0;
    }

    /**
     * Checks five keys; the last two also appear in isMeleeOrProjectile and isProjectileDamage.
     */
    private static boolean isExplosion(DamageSource source)
    {
        return is(source, DamageTypes.f_268565_)
            || is(source, DamageTypes.f_268448_)
            || is(source, DamageTypes.f_268650_)
            || is(source, DamageTypes.f_268684_)
            || is(source, DamageTypes.f_268556_);
    }

    /**
     * The preemptive path needs both a poison-like effect and a poison-like source. On the lethal
     * path the source alone suffices, and a poison-like effect adds a match only for a null
     * source. An effect plus an isMeleeOrProjectile hit gives no match.
     */
    private static boolean isPoisonDanger(ServerPlayer player, DamageSource source, boolean preemptive)
    {
        boolean toxicDebuff = hasPoisonLikeDebuff(player);
        boolean toxicSource = isPoisonLikeSource(source);
        if (preemptive)
            return toxicDebuff && toxicSource;
        return toxicSource || (toxicDebuff && isUnattributedOrMagic(source));
    }

    /**
     * The preemptive path needs the f_19615_ effect plus either a wither key or a null or
     * poison-like source. The lethal path accepts either wither key, or the effect with any source
     * not listed by isUnrelatedEnvironmentalSource.
     */
    private static boolean isWitherDanger(ServerPlayer player, DamageSource source, boolean preemptive)
    {
        boolean witherDebuff = player.m_21023_(MobEffects.f_19615_);
        boolean witherSource = is(source, DamageTypes.f_268493_) || is(source, DamageTypes.f_268641_);
        if (preemptive)
            return witherDebuff && (witherSource || isUnattributedOrMagic(source));
        return witherSource || (witherDebuff && !isUnrelatedEnvironmentalSource(source));
    }

    /**
     * One of six keys must match, and the value logged as fallDistance must reach
     * GRAVITY_PASSIVE_MIN_FALL_DISTANCE. Example: a minimum of 3.0 and a fallDistance of 2.5 give
     * no match. A null player is tolerated and gives false.
     */
    private static boolean isGravityDanger(ServerPlayer player, DamageSource source)
    {
        boolean fallSource = is(source, DamageTypes.f_268671_)
            || is(source, DamageTypes.f_268576_)
            || is(source, DamageTypes.f_268669_)
            || is(source, DamageTypes.f_268659_)
            || is(source, DamageTypes.f_268526_)
            || is(source, DamageTypes.f_268513_);
        boolean match = fallSource
            && player != null
            && player.f_19789_ >= TotemsReforgedConfig.GRAVITY_PASSIVE_MIN_FALL_DISTANCE.get();
        debug(
            "Gravity passive check. player={} match={} source={} fallSource={} fallDistance={} minFallDistance={} yVelocity={} onGround={}",
            player == null ? "null" : player.m_6302_(),
            match,
            sourceLabel(source),
            fallSource,
            player == null ? 0.0F : player.f_19789_,
            TotemsReforgedConfig.GRAVITY_PASSIVE_MIN_FALL_DISTANCE.get(),
            player == null ? 0.0 : player.m_20184_().m_7098_(),
            player != null && player.m_20096_()
        );
        return match;
    }

    /**
     * One key matches on both paths. Otherwise only the preemptive path can match. It needs health
     * at or below the low threshold, plus m_146888_() above half of m_146891_() (at least 1) or
     * Blocks.f_152499_ at the player's position. Example: m_146891_() 140 sets the bar at 70.
     */
    private static boolean isFrostDanger(ServerPlayer player, DamageSource source, boolean preemptive)
    {
        if (is(source, DamageTypes.f_268444_))
            return true;
        boolean frozenOrPowderSnow = player.m_146888_() > Math.max(1, player.m_146891_() / 2)
            || player.m_284548_().m_8055_(player.m_20183_()).m_60713_(Blocks.f_152499_);
        return preemptive && frozenOrPowderSnow && player.m_21223_() <= lowHealthThreshold();
    }

    /**
     * A source name containing "lightning" or "thunder" matches on its own. Otherwise
     * isStormyOutside must hold, together with a hostile attacker and a combat or explosion
     * source.
     */
    private static boolean isStormDanger(ServerPlayer player, DamageSource source)
    {
        if (sourceContains(source, "lightning") || sourceContains(source, "thunder"))
            return true;
        return isStormyOutside(player)
            && hostileAttacker(player, source) != null
            && isCombatOrAttackerSource(source);
    }

    /**
     * The natural name substrings match at any health. Otherwise it needs low health plus a
     * poison-like effect or a hostile attacker, and the source must not count as fire, void or
     * explosion.
     */
    private static boolean isNatureDanger(ServerPlayer player, DamageSource source)
    {
        return isNaturalDamage(source)
            || (player.m_21223_() <= lowHealthThreshold()
            && (hasPoisonLikeDebuff(player) || hostileAttacker(player, source) != null)
            && !isFireDanger(player, source)
            && !isVoidDanger(player, source)
            && !isExplosion(source));
    }

    /**
     * Applies the same test as revengePriority but returns a flag instead of a priority.
     */
    private static boolean isVampireDanger(ServerPlayer player, DamageSource source)
    {
        return hostileAttacker(player, source) != null && isCombatOrAttackerSource(source);
    }

    /**
     * Needs a melee or projectile source plus either a hostile attacker or low health;
     * isGuardianDanger and isShadowDanger apply the same test.
     */
    private static boolean isTimeDanger(ServerPlayer player, DamageSource source)
    {
        return isMeleeOrProjectile(source)
            && (hostileAttacker(player, source) != null || player.m_21223_() <= lowHealthThreshold());
    }

    /**
     * Stricter than the Time test: a hostile attacker is required. It then needs low health or an
     * attacker remembered within BERSERKER_RADIUS + 8.
     */
    private static boolean isBerserkerDanger(ServerPlayer player, DamageSource source)
    {
        return isMeleeOrProjectile(source)
            && hostileAttacker(player, source) != null
            && (player.m_21223_() <= lowHealthThreshold()
            || getRecentAttacker(player, TotemsReforgedConfig.PASSIVE_RECENT_ATTACKER_WINDOW_TICKS.get(), TotemsReforgedConfig.BERSERKER_RADIUS.get() + 8.0) != null);
    }

    /**
     * Soul sources are the poison-like keys, the two wither keys, and names containing "soul" or
     * "sonic". A hostile attacker of MobType.f_21641_ also counts. The preemptive path also needs
     * critical health and additionally accepts the f_19615_ effect.
     */
    private static boolean isSoulDanger(ServerPlayer player, DamageSource source, boolean preemptive)
    {
        boolean soulSource = isPoisonLikeSource(source)
            || is(source, DamageTypes.f_268493_)
            || is(source, DamageTypes.f_268641_)
            || sourceContains(source, "soul")
            || sourceContains(source, "sonic");
        boolean undeadAttacker = hostileUndeadAttacker(player, source) != null;
        if (preemptive)
            return player.m_21223_() <= criticalHealthThreshold() && (soulSource || player.m_21023_(MobEffects.f_19615_) || undeadAttacker);
        return soulSource || undeadAttacker;
    }

    private static boolean isGuardianDanger(ServerPlayer player, DamageSource source)
    {
        return isMeleeOrProjectile(source)
            && (hostileAttacker(player, source) != null || player.m_21223_() <= lowHealthThreshold());
    }

    private static boolean isShadowDanger(ServerPlayer player, DamageSource source)
    {
        return isMeleeOrProjectile(source)
            && (hostileAttacker(player, source) != null || player.m_21223_() <= lowHealthThreshold());
    }

    /**
     * Matches the seven projectile keys or a name containing "arrow" or "projectile".
     */
    private static boolean isArcherDanger(DamageSource source)
    {
        return isProjectileDamage(source)
            || sourceContains(source, "arrow")
            || sourceContains(source, "projectile");
    }

    /**
     * Matches four keys, or isCaveLike together with a hostile attacker.
     */
    private static boolean isMinerDanger(ServerPlayer player, DamageSource source)
    {
        return is(source, DamageTypes.f_268612_)
            || is(source, DamageTypes.f_268659_)
            || is(source, DamageTypes.f_268526_)
            || is(source, DamageTypes.f_268513_)
            || (isCaveLike(player) && hostileAttacker(player, source) != null);
    }

    /**
     * m_20069_() must be true before any source test counts.
     */
    private static boolean isOceanDanger(ServerPlayer player, DamageSource source)
    {
        return player.m_20069_()
            && (isMeleeOrProjectile(source)
            || is(source, DamageTypes.f_268722_)
            || sourceContains(source, "trident")
            || sourceContains(source, "guardian")
            || hostileAttacker(player, source) != null);
    }

    /**
     * Because && binds tighter than ||, this reads as (level key equals Level.f_46429_ and not
     * void danger) or fire danger or a "magma" or "fireball" name. The last three match in any
     * level.
     */
    private static boolean isNetherDanger(ServerPlayer player, DamageSource source)
    {
        return player.m_9236_().m_46472_() == Level.f_46429_ && !isVoidDanger(player, source)
            || isFireDanger(player, source)
            || sourceContains(source, "magma")
            || sourceContains(source, "fireball");
    }

    /**
     * Grouped like isNetherDanger: (level key equals Level.f_46430_ and not void danger), or the
     * f_19620_ effect, or a "shulker" or "ender" name in any level.
     */
    private static boolean isEndDanger(ServerPlayer player, DamageSource source)
    {
        return player.m_9236_().m_46472_() == Level.f_46430_ && !isVoidDanger(player, source)
            || player.m_21023_(MobEffects.f_19620_)
            || sourceContains(source, "shulker")
            || sourceContains(source, "ender");
    }

    /**
     * debuffed also counts the f_19597_ effect. The preemptive path needs critical health plus a
     * debuff. The lethal path takes a poison-like source, or a debuff combined with a hostile
     * attacker or low health.
     */
    private static boolean isPlagueDanger(ServerPlayer player, DamageSource source, boolean preemptive)
    {
        boolean debuffed = hasPoisonLikeDebuff(player) || player.m_21023_(MobEffects.f_19597_);
        boolean hostile = hostileAttacker(player, source) != null;
        if (preemptive)
            return player.m_21223_() <= criticalHealthThreshold() && debuffed;
        return isPoisonLikeSource(source) || (debuffed && (hostile || player.m_21223_() <= lowHealthThreshold()));
    }

    /**
     * The dark condition covers three effects and names containing "dark" or "wither"; the
     * preemptive path additionally needs critical health.
     */
    private static boolean isSunDanger(ServerPlayer player, DamageSource source, boolean preemptive)
    {
        boolean darkCondition = player.m_21023_(MobEffects.f_19615_)
            || player.m_21023_(MobEffects.f_19610_)
            || player.m_21023_(MobEffects.f_216964_)
            || sourceContains(source, "dark")
            || sourceContains(source, "wither");
        boolean undeadAttacker = hostileUndeadAttacker(player, source) != null;
        if (preemptive)
            return player.m_21223_() <= criticalHealthThreshold() && (darkCondition || undeadAttacker);
        return darkCondition || undeadAttacker;
    }

    /**
     * Requires m_46471_() or m_46470_() on the level, and m_45527_ true at the player's block
     * position.
     */
    private static boolean isStormyOutside(ServerPlayer player)
    {
        return (player.m_284548_().m_46471_() || player.m_284548_().m_46470_())
            && player.m_284548_().m_45527_(player.m_20183_());
    }

    /**
     * Both sides are lowercased in sourceContains, so "sweetBerryBush" matches that name in any
     * casing.
     */
    private static boolean isNaturalDamage(DamageSource source)
    {
        return sourceContains(source, "cactus")
            || sourceContains(source, "sweetBerryBush")
            || sourceContains(source, "starve")
            || sourceContains(source, "sting");
    }

    /**
     * Lets low, not yet critical, health count in isPreemptiveEmergency. It checks source keys and
     * the f_19614_ and f_19615_ effects. It also uses the same half test as isFrostDanger, and
     * m_5842_() with m_20146_() at 20 or less.
     */
    private static boolean isSlowTickThreat(ServerPlayer player, DamageSource source)
    {
        return is(source, DamageTypes.f_268722_)
            || is(source, DamageTypes.f_268444_)
            || isPoisonLikeSource(source)
            || is(source, DamageTypes.f_268493_)
            || is(source, DamageTypes.f_268641_)
            || player.m_21023_(MobEffects.f_19614_)
            || player.m_21023_(MobEffects.f_19615_)
            || player.m_146888_() > Math.max(1, player.m_146891_() / 2)
            || (player.m_5842_() && player.m_20146_() <= 20);
    }

    /**
     * Any one of these four effects is enough.
     */
    private static boolean hasPoisonLikeDebuff(ServerPlayer player)
    {
        return player.m_21023_(MobEffects.f_19614_)
            || player.m_21023_(MobEffects.f_19612_)
            || player.m_21023_(MobEffects.f_19604_)
            || player.m_21023_(MobEffects.f_19613_);
    }

    /**
     * These three keys are reused by the soul, plague and slow-tick checks.
     */
    private static boolean isPoisonLikeSource(DamageSource source)
    {
        return is(source, DamageTypes.f_268515_)
            || is(source, DamageTypes.f_268530_)
            || is(source, DamageTypes.f_268482_);
    }

    /**
     * A null source counts as unattributed; otherwise only the poison-like keys pass.
     */
    private static boolean isUnattributedOrMagic(DamageSource source)
    {
        return source == null
            || isPoisonLikeSource(source);
    }

    /**
     * Keeps the wither effect from claiming these cases on isWitherDanger's lethal path. Passing
     * null works because isFireDanger never reads the player and isGravityDanger checks for null.
     * isVoidDangerSource is used because the position part of isVoidDanger needs a player.
     */
    private static boolean isUnrelatedEnvironmentalSource(DamageSource source)
    {
        return isFireDanger(null, source)
            || is(source, DamageTypes.f_268722_)
            || isVoidDangerSource(source)
            || isExplosion(source)
            || isGravityDanger(null, source)
            || is(source, DamageTypes.f_268444_);
    }

    /**
     * Requires m_45527_ false at the block position and a block y below the level's m_5736_() plus
     * 8. Example: m_5736_() 63 allows y up to 70.
     */
    private static boolean isCaveLike(ServerPlayer player)
    {
        return !player.m_284548_().m_45527_(player.m_20183_())
            && player.m_20183_().m_123342_() < player.m_284548_().m_5736_() + 8;
    }

    /**
     * Key-only form of the void test, usable without a player.
     */
    private static boolean isVoidDangerSource(DamageSource source)
    {
        return is(source, DamageTypes.f_268724_);
    }

    private static boolean isCombatOrAttackerSource(DamageSource source)
    {
        return isMeleeOrProjectile(source) || isExplosion(source);
    }

    /**
     * Prefers the source's m_7639_() entity when it passes isHostileAttacker. Otherwise it falls
     * back to the remembered attacker within PASSIVE_RECENT_ATTACKER_WINDOW_TICKS and
     * REVENGE_SHOCKWAVE_RADIUS + 8; a radius of 6, for example, allows 14.
     */
    private static LivingEntity hostileAttacker(ServerPlayer player, DamageSource source)
    {
        Entity attacker = source == null ? null : source.m_7639_();
        if (attacker instanceof LivingEntity livingAttacker && isHostileAttacker(player, livingAttacker))
            return livingAttacker;

        LivingEntity recentAttacker = getRecentAttacker(
            player,
            TotemsReforgedConfig.PASSIVE_RECENT_ATTACKER_WINDOW_TICKS.get(),
            TotemsReforgedConfig.REVENGE_SHOCKWAVE_RADIUS.get() + 8.0
        );
        if (recentAttacker != null && isHostileAttacker(player, recentAttacker))
            return recentAttacker;
        return null;
    }

    /**
     * A hostile direct attacker that fails the MobType.f_21641_ test yields null; the remembered
     * attacker is not tried in its place.
     */
    private static LivingEntity hostileUndeadAttacker(ServerPlayer player, DamageSource source)
    {
        LivingEntity attacker = hostileAttacker(player, source);
        if (attacker != null && attacker.m_6336_() == MobType.f_21641_)
            return attacker;
        return null;
    }

    /**
     * Requires a Monster instance other than the player, with m_6084_() true.
     */
    private static boolean isHostileAttacker(ServerPlayer player, LivingEntity attacker)
    {
        return attacker != player
            && attacker.m_6084_()
            && attacker instanceof Monster;
    }

    /**
     * A null source never matches, and the needle is lowercased as well.
     */
    private static boolean sourceContains(DamageSource source, String needle)
    {
        return source != null && source.m_19385_().toLowerCase().contains(needle.toLowerCase());
    }

    /**
     * Reads the config on each call, so a changed value applies at the next check.
     */
    private static float lowHealthThreshold()
    {
        return TotemsReforgedConfig.PASSIVE_LOW_HEALTH_THRESHOLD.get().floatValue();
    }

    private static float criticalHealthThreshold()
    {
        return TotemsReforgedConfig.PASSIVE_CRITICAL_HEALTH_THRESHOLD.get().floatValue();
    }

    /**
     * Checks twelve keys. isProjectileDamage's seven are a subset, and two of them are also
     * explosion keys.
     */
    private static boolean isMeleeOrProjectile(DamageSource source)
    {
        return is(source, DamageTypes.f_268566_)
            || is(source, DamageTypes.f_268511_)
            || is(source, DamageTypes.f_268464_)
            || is(source, DamageTypes.f_268739_)
            || is(source, DamageTypes.f_268714_)
            || is(source, DamageTypes.f_268534_)
            || is(source, DamageTypes.f_268684_)
            || is(source, DamageTypes.f_268556_)
            || is(source, DamageTypes.f_268641_)
            || is(source, DamageTypes.f_268425_)
            || is(source, DamageTypes.f_268656_)
            || is(source, DamageTypes.f_268679_);
    }

    private static boolean isProjectileDamage(DamageSource source)
    {
        return is(source, DamageTypes.f_268739_)
            || is(source, DamageTypes.f_268714_)
            || is(source, DamageTypes.f_268534_)
            || is(source, DamageTypes.f_268684_)
            || is(source, DamageTypes.f_268556_)
            || is(source, DamageTypes.f_268641_)
            || is(source, DamageTypes.f_268425_);
    }

    /**
     * Checked by all three handlers before any activation.
     */
    private static boolean isCommandKill(DamageSource source)
    {
        return is(source, DamageTypes.f_286979_);
    }

    /**
     * Null-tolerant wrapper over m_276093_, so every key check treats a missing source as no
     * match.
     */
    private static boolean is(DamageSource source, ResourceKey<DamageType> type)
    {
        return source != null && source.m_276093_(type);
    }

    /**
     * Logs hand contents before any decision is made; an amount of -1 comes from the death event.
     */
    private static void logEvent(String eventName, ServerPlayer player, DamageSource source, float amount)
    {
        debug(
            "{} called. player={} source={} amount={} health={} absorption={} mainHand={} offHand={}",
            eventName,
            player.m_6302_(),
            sourceLabel(source),
            amount,
            player.m_21223_(),
            player.m_6103_(),
            stackLabel(player.m_21205_()),
            stackLabel(player.m_21206_())
        );
    }

    private static String sourceLabel(DamageSource source)
    {
        return source == null ? "null" : source.m_19385_();
    }

    /**
     * Produces "<count>x <registry key>", or "empty" when m_41619_() is true.
     */
    private static String stackLabel(ItemStack stack)
    {
        if (stack.m_41619_())
            return "empty";
        return stack.m_41613_() + "x " + ForgeRegistries.ITEMS.getKey(stack.m_41720_());
    }

    /**
     * Callers build the arguments before this check, so only the write is gated; output goes to
     * TotemsReforged.LOGGER at info level with a fixed prefix.
     */
    private static void debug(String message, Object... args)
    {
        if (TotemsReforgedConfig.ENABLE_DEBUG_TOTEM_ACTIVATION_LOGGING.get())
            TotemsReforged.LOGGER.info("[TotemActivationDebug] " + message, args);
    }

    /**
     * stack is the one read from the hand, and activateCandidate consumes from it. fallback marks
     * Ender and Phoenix matches for applyPhoenixDualPassiveRule.
     */
    private record Candidate(TotemType type, InteractionHand hand, ItemStack stack, int priority, int handOrder, String reason, boolean fallback)
    {
    }

    /**
     * priority also serves as the match flag: 0 from none() means no match, and any positive value
     * is a match.
     */
    private record PassiveMatch(int priority, String reason, boolean fallback)
    {
        private static PassiveMatch none(String reason)
        {
            return new PassiveMatch(0, reason, false);
        }

        private boolean matches()
        {
            return priority > 0;
        }
    }

    /**
     * attackerId is null when the last hurt had no living attacker; gameTime is the level time at
     * that hurt.
     */
    private record LastDamageMemory(UUID attackerId, long gameTime)
    {
    }
}
