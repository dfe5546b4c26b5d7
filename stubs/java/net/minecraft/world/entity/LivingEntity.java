// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity (host API), written from the mod's calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * A living entity: health, absorption, effects, hands, swings, and hurt in Forge's order.
 */
public class LivingEntity extends Entity {
    /** Every swing, in order. */
    public final List<InteractionHand> swings = new ArrayList<>();

    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    /**
     * Fixed at 20 with no setter here, while the game reads max health from the entity's
     * attribute.
     */
    private float maxHealth = 20.0F;
    private float health = 20.0F;
    private float absorption;
    private boolean dead;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;

    public LivingEntity(Level level) {
        super(level);
    }

    // ---- health ----

    /** getHealth. */
    public float m_21223_() {
        return health;
    }

    /** setHealth: kept between 0 and the max health. */
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(maxHealth, health));
    }

    /** getMaxHealth. */
    public float m_21233_() {
        return maxHealth;
    }

    /** getAbsorptionAmount. */
    public float m_6103_() {
        return absorption;
    }

    /** setAbsorptionAmount. */
    public void m_7911_(float amount) {
        this.absorption = Math.max(0.0F, amount);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !dead && health > 0.0F;
    }

    /**
     * hurt, in Forge's order: LivingHurtEvent (cancel stops it, amount may change), absorption,
     * LivingDamageEvent (same), health down, and at 0 LivingDeathEvent (cancelled: lives on).
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isRemoved() || dead || isDeadOrDying()) {
            return false;
        }

        // Less than the game does: this stub posts no LivingAttackEvent first, keeps no
        // invulnerability ticks, takes off nothing for armor or enchantments and gives no
        // knockback, so only the two amount events, absorption and the death event act.
        LivingHurtEvent hurtEvent = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurtEvent)) {
            return false;
        }
        amount = Math.max(0.0F, hurtEvent.getAmount());

        float absorbed = Math.min(amount, absorption);
        absorption -= absorbed;
        amount -= absorbed;

        LivingDamageEvent damageEvent = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damageEvent)) {
            return false;
        }
        amount = Math.max(0.0F, damageEvent.getAmount());

        health = Math.max(0.0F, health - amount);
        if (health <= 0.0F) {
            if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
                dead = true;
            }
        }
        return true;
    }

    // ---- effects ----

    /** addEffect: keeps the stronger (higher amplifier, or same amplifier and longer). */
    public boolean m_7292_(MobEffectInstance instance) {
        // The game merges into the existing instance through its update, which can keep a weaker
        // effect hidden for later, and checks whether the entity can be affected. This stub only
        // replaces the effect or refuses it.
        MobEffectInstance old = effects.get(instance.m_19544_());
        if (old != null && (instance.getAmplifier() < old.getAmplifier()
                || instance.getAmplifier() == old.getAmplifier() && instance.getDuration() <= old.getDuration())) {
            return false;
        }
        effects.put(instance.m_19544_(), instance);
        return true;
    }

    /** hasEffect. */
    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    /** removeEffect. */
    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /** getActiveEffects. */
    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    // ---- hands ----

    /** getItemInHand. */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    /** getMainHandItem. */
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** getOffhandItem. */
    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** swing: recorded in swings. */
    public void m_21011_(InteractionHand hand, boolean sendToSwingingClients) {
        swings.add(hand);
    }

    // ---- kind ----

    /** getMobType. */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /** isFallFlying. */
    public boolean m_21255_() {
        return false;
    }
}
