// Stand-in for Forge's net.minecraftforge.common.capabilities.ForgeCapabilities (host API), written from the mod's calls.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>();

    private ForgeCapabilities() {
    }
}
