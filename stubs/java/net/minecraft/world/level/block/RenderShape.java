// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.RenderShape (host API), written from the mod's calls.
package net.minecraft.world.level.block;

public enum RenderShape {
    MODEL
}
