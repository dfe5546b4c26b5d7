// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.boss.wither.WitherBoss (host API), written from the mod's calls.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public WitherBoss(Level level) {
        super(level);
        this.width = 0.9F;
        this.height = 3.5F;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    protected boolean fireImmune() {
        return true;
    }
}
