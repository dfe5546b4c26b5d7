// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.SoundType (host API), written from the mod's calls.
package net.minecraft.world.level.block;

public class SoundType {
    /** Plain: the sound of blocks that set none. */
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType f_154678_ = new SoundType("deepslate_bricks");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
