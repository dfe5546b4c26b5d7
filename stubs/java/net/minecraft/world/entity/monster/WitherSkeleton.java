// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.WitherSkeleton (host API), written from the mod's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class WitherSkeleton extends AbstractSkeleton {
    public WitherSkeleton(Level level) {
        super(level);
        this.width = 0.7F;
        this.height = 2.4F;
    }

    @Override
    protected boolean fireImmune() {
        return true;
    }
}
