// Stand-in for Minecraft 1.20.1's net.minecraft.stats.Stats (host API), written from the mod's calls.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
    /** ITEM_USED. */
    public static final StatType<Item> f_12982_ = new StatType<>();

    private Stats() {
    }
}
