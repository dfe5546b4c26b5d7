// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.CriteriaTriggers (host API), written from the mod's calls.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.UsedTotemTrigger;

public final class CriteriaTriggers {
    /** USED_TOTEM. */
    public static final UsedTotemTrigger f_10551_ = new UsedTotemTrigger();

    private CriteriaTriggers() {
    }
}
