// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Creeper (host API), written from the mod's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    public Creeper(Level level) {
        super(level);
        this.width = 0.6F;
        this.height = 1.7F;
    }
}
