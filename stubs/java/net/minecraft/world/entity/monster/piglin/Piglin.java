// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.piglin.Piglin (host API), written from the mod's calls.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Piglin extends Monster {
    public Piglin(Level level) {
        super(level);
    }
}
