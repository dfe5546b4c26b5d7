// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.MagmaCube (host API), written from the mod's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class MagmaCube extends Mob {
    public MagmaCube(Level level) {
        super(level);
    }
}
