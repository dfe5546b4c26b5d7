// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.SoundType (host API), written from the mod's calls.
package net.minecraft.world.level.block;

public class SoundType {
    /** Plain: the sound of blocks that set none. */
    public static final SoundType STONE = new SoundType();
    /** DEEPSLATE_BRICKS. */
    public static final SoundType f_154678_ = new SoundType();

    private SoundType() {
    }
}
