// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.PrimedTnt (host API), written from the mod's calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    public PrimedTnt(Level level) {
        super(level);
    }
}
