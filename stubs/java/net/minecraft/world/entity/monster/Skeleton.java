// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Skeleton (host API), written from the mod's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Skeleton extends AbstractSkeleton {
    public Skeleton(Level level) {
        super(level);
    }
}
