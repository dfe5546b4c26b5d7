// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.TamableAnimal (host API), written from the mod's calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

/** A pet with an owner (kept by UUID, as in the game). */
public class TamableAnimal extends Mob {
    private UUID ownerUUID;

    public TamableAnimal(Level level) {
        super(level);
    }

    public void setOwner(LivingEntity owner) {
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** isOwnedBy. */
    public boolean m_21830_(LivingEntity entity) {
        return ownerUUID != null && ownerUUID.equals(entity.m_20148_());
    }
}
