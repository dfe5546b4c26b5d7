// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Zombie (host API), written from the mod's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(Level level) {
        super(level);
        this.width = 0.6F;
        this.height = 1.95F;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }
}
