// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource (host API), written from the mod's calls.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> typeKey;
    private final DamageType type;
    @Nullable
    private final Entity attacker;

    public DamageSource(ResourceKey<DamageType> typeKey, @Nullable Entity attacker) {
        this.typeKey = typeKey;
        this.type = DamageTypes.get(typeKey);
        this.attacker = attacker;
    }

    /** getEntity: the attacker, may be null. */
    @Nullable
    public Entity m_7639_() {
        return attacker;
    }

    /** getMsgId. */
    public String m_19385_() {
        return type.msgId();
    }

    /** is(ResourceKey). */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return typeKey == key || typeKey.equals(key);
    }
}
