// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FluidState (host API), written from the mod's calls.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

/** One state per fluid: none, water or lava (Level.m_6425_ picks it from the block). */
public final class FluidState {
    public static final FluidState EMPTY = new FluidState(null);
    public static final FluidState WATER = new FluidState(new Fluid(Set.of(FluidTags.WATER)));
    public static final FluidState LAVA = new FluidState(new Fluid(Set.of(FluidTags.f_13132_)));

    private final Fluid fluid;

    private FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean m_76178_() {
        return fluid == null;
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return fluid != null && fluid.tags.contains(tag);
    }
}
