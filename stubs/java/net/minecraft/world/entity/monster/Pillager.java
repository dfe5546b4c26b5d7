// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Pillager (host API), written from the mod's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Pillager extends Monster {
    public Pillager(Level level) {
        super(level);
    }
}
