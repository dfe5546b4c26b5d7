// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.AbstractSkeleton (host API), written from the mod's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class AbstractSkeleton extends Monster {
    public AbstractSkeleton(Level level) {
        super(level);
        this.width = 0.6F;
        this.height = 1.99F;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }
}
