// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent (host API): fired on the mod bus on the client dist.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
