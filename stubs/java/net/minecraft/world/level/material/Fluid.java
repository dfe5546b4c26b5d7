// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluid (host API), written from the mod's calls.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final String name;
    public final Set<TagKey<Fluid>> tags;

    public Fluid(String name, Set<TagKey<Fluid>> tags) {
        this.name = name;
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
