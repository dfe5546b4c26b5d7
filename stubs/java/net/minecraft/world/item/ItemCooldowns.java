// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemCooldowns (host API), written from the mod's calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    /** addCooldown. */
    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, ticks);
    }

    public boolean isOnCooldown(Item item) {
        return getCooldownTicks(item) > 0;
    }

    public int getCooldownTicks(Item item) {
        return cooldowns.getOrDefault(item, 0);
    }
}
