// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.Projectile (host API), written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    public Projectile(Level level) {
        super(level);
    }
}
