// Stand-in for Forge's net.minecraftforge.common.MinecraftForge (host API): holds the game's event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    public static final IEventBus EVENT_BUS = IEventBus.create();

    private MinecraftForge() {
    }
}
