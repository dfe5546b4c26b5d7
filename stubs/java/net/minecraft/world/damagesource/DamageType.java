// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageType (host API), written from the mod's calls.
package net.minecraft.world.damagesource;

/** A damage type with the game's message id (the mod matches substrings of it). */
public record DamageType(String msgId) {
}
