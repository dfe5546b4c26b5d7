// Stand-in for Minecraft 1.20.1's net.minecraft.tags.FluidTags (host API), written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> WATER = TagKey.create(Registries.FLUID, new ResourceLocation("minecraft", "water"));
    public static final TagKey<Fluid> f_13132_ = TagKey.create(Registries.FLUID, new ResourceLocation("minecraft", "lava"));

    private FluidTags() {
    }
}
