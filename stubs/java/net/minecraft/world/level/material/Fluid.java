// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluid (host API), written from the mod's calls.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Fluid {
    public final Set<TagKey<Fluid>> tags;

    public Fluid(Set<TagKey<Fluid>> tags) {
        this.tags = tags;
    }
}
