// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources (host API), written from the mod's calls.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Uses no registry; the game's DamageSources looks damage types up in one.
 */
public class DamageSources {
    public DamageSource source(ResourceKey<DamageType> type) {
        return new DamageSource(type, null);
    }

    public DamageSource source(ResourceKey<DamageType> type, @Nullable Entity attacker) {
        return new DamageSource(type, attacker);
    }

    /** playerAttack. */
    public DamageSource m_269075_(Player player) {
        return source(DamageTypes.f_268464_, player);
    }

    /** magic. */
    public DamageSource m_269425_() {
        return source(DamageTypes.f_268515_);
    }
}
