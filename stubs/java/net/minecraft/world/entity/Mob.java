// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Mob (host API), written from the mod's calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(Level level) {
        super(level);
    }
}
