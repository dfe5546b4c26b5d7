// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.Fireball (host API), written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

public class Fireball extends Projectile {
    public Fireball(Level level) {
        super(level);
    }
}
