// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.VoxelShape (host API), written from the mod's calls.
package net.minecraft.world.phys.shapes;

/** Only two shapes here: nothing, or the full block. */
public final class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(true);
    public static final VoxelShape BLOCK = new VoxelShape(false);

    private final boolean empty;

    private VoxelShape(boolean empty) {
        this.empty = empty;
    }

    public boolean m_83281_() {
        return empty;
    }
}
