// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundSource (host API), written from the mod's calls.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    PLAYERS
}
