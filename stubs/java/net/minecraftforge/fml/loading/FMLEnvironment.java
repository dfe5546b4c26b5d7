// Stand-in for Forge's net.minecraftforge.fml.loading.FMLEnvironment (host API): the dist the loader set.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
