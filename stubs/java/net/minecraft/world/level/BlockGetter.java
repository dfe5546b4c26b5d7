// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.BlockGetter (host API), written from the mod's calls.
package net.minecraft.world.level;

public interface BlockGetter {
}
