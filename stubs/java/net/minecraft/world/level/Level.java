// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level (host API), written from the mod's calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import org.jetbrains.annotations.Nullable;

/**
 * A world without chunks: a map of blocks (air where none is set), the fluids those blocks hold, the entities added
 * to it, time and weather. Sounds and dropped items are recorded in public lists.
 */
public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = dimensionKey("overworld");
    public static final ResourceKey<Level> f_46429_ = dimensionKey("the_nether");
    public static final ResourceKey<Level> f_46430_ = dimensionKey("the_end");

    private static final int MIN_BUILD_HEIGHT = -64;
    private static final int MAX_BUILD_HEIGHT = 320;
    private static final int SEA_LEVEL = 63;
    private static final int HORIZONTAL_LIMIT = 30_000_000;
    /** Boxes closer than this to a block do not collide with it, so a box resting on a floor fits. */
    private static final double COLLISION_EPSILON = 1.0E-7D;

    public final boolean f_46443_;
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<ItemStack> droppedItems = new ArrayList<>();

    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private long gameTime;
    private boolean raining;
    private boolean thundering;
    @Nullable
    private Integer brightness;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    private static ResourceKey<Level> dimensionKey(String name) {
        return ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", name));
    }

    // ---- blocks ----

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR).defaultBlockState();
    }

    public FluidState m_6425_(BlockPos pos) {
        Block block = m_8055_(pos).m_60734_();
        if (block == Blocks.WATER) {
            return FluidState.WATER;
        }
        return block == Blocks.f_49991_ ? FluidState.LAVA : FluidState.EMPTY;
    }

    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Puts the block at pos (ignored outside the world or when the same block is there already). The old block's
     * m_6810_ runs after the new block is in place; a block that is an EntityBlock then gets its block entity.
     */
    public void setBlock(BlockPos pos, Block block) {
        BlockState oldState = m_8055_(pos);
        if (!m_46739_(pos) || oldState.m_60713_(block)) {
            return;
        }
        BlockState newState = block.defaultBlockState();
        if (block == Blocks.AIR) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, block);
        }
        oldState.m_60734_().m_6810_(oldState, this, pos, newState, false);
        if (block instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, newState);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
    }

    /** Takes the block entity at pos out of the world and calls its setRemoved(). */
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) {
            blockEntity.setRemoved();
        }
    }

    /**
     * A player breaks the block at pos: posts BlockEvent.BreakEvent on the Forge bus and, unless it is cancelled,
     * puts air there. Returns whether the block was broken (false for air).
     */
    public boolean destroyBlockByPlayer(BlockPos pos, Player player) {
        BlockState state = m_8055_(pos);
        if (state.m_60713_(Blocks.AIR)) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(this, pos, state, player))) {
            return false;
        }
        setBlock(pos, Blocks.AIR);
        return true;
    }

    /** An item spilled into the world at pos (recorded, no item entity). */
    public void dropItem(BlockPos pos, ItemStack stack) {
        droppedItems.add(stack);
    }

    /** Comparators are not modelled: nothing to update. */
    public void m_46717_(BlockPos pos, Block block) {
    }

    // ---- height, bounds, border ----

    public int m_141937_() {
        return MIN_BUILD_HEIGHT;
    }

    public int m_151558_() {
        return MAX_BUILD_HEIGHT;
    }

    public int m_5736_() {
        return SEA_LEVEL;
    }

    public boolean m_46739_(BlockPos pos) {
        return pos.m_123342_() >= MIN_BUILD_HEIGHT && pos.m_123342_() < MAX_BUILD_HEIGHT && isHorizontallyInside(pos);
    }

    /** Every column inside the world counts as loaded. */
    public boolean m_46749_(BlockPos pos) {
        return isHorizontallyInside(pos);
    }

    private static boolean isHorizontallyInside(BlockPos pos) {
        return pos.m_123341_() >= -HORIZONTAL_LIMIT && pos.m_123341_() < HORIZONTAL_LIMIT
                && pos.m_123343_() >= -HORIZONTAL_LIMIT && pos.m_123343_() < HORIZONTAL_LIMIT;
    }

    public WorldBorder m_6857_() {
        return worldBorder;
    }

    /** One above the top solid or fluid block of the column, or the minimum build height when it has none. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = MAX_BUILD_HEIGHT - 1; y >= MIN_BUILD_HEIGHT; y--) {
            if (isSolidAt(x, y, z) || !m_6425_(new BlockPos(x, y, z)).m_76178_()) {
                return y + 1;
            }
        }
        return MIN_BUILD_HEIGHT;
    }

    // ---- light and sky ----

    /** True when no solid block stands anywhere above pos. */
    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < MAX_BUILD_HEIGHT; y++) {
            Block block = blocks.get(new BlockPos(pos.m_123341_(), y, pos.m_123343_()));
            if (block != null && block.isSolid()) {
                return false;
            }
        }
        return true;
    }

    /** The brightness set with setBrightness, else 15 (less skyDarken) under open sky and 0 elsewhere. */
    public int m_45524_(BlockPos pos, int skyDarken) {
        if (brightness != null) {
            return brightness;
        }
        return m_45527_(pos) ? Math.max(0, 15 - skyDarken) : 0;
    }

    /** Fixes the brightness m_45524_ gives everywhere. */
    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    // ---- collision and rays ----

    /** True when no solid block intersects the box (the entity is not looked at). */
    public boolean m_45756_(@Nullable Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX) - 1; x <= (int) Math.floor(box.maxX); x++) {
            if (box.minX >= x + 1 - COLLISION_EPSILON || box.maxX <= x + COLLISION_EPSILON) {
                continue;
            }
            for (int y = (int) Math.floor(box.minY) - 1; y <= (int) Math.floor(box.maxY); y++) {
                if (box.minY >= y + 1 - COLLISION_EPSILON || box.maxY <= y + COLLISION_EPSILON) {
                    continue;
                }
                for (int z = (int) Math.floor(box.minZ) - 1; z <= (int) Math.floor(box.maxZ); z++) {
                    if (box.minZ >= z + 1 - COLLISION_EPSILON || box.maxZ <= z + COLLISION_EPSILON) {
                        continue;
                    }
                    if (isSolidAt(x, y, z)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The first solid block the segment from the context's start to its end enters, with the face entered and the
     * point where it enters; a start inside a solid block hits that block at the start. Otherwise a MISS at the end.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from;
        Vec3 to = context.to;
        double dx = to.m_7096_() - from.m_7096_();
        double dy = to.m_7098_() - from.m_7098_();
        double dz = to.m_7094_() - from.m_7094_();
        int x = (int) Math.floor(from.m_7096_());
        int y = (int) Math.floor(from.m_7098_());
        int z = (int) Math.floor(from.m_7094_());
        if (isSolidAt(x, y, z)) {
            return new BlockHitResult(from, nearestFacing(-dx, -dy, -dz), new BlockPos(x, y, z), true);
        }

        int stepX = (int) Math.signum(dx);
        int stepY = (int) Math.signum(dy);
        int stepZ = (int) Math.signum(dz);
        double tDeltaX = stepX == 0 ? Double.POSITIVE_INFINITY : 1.0D / Math.abs(dx);
        double tDeltaY = stepY == 0 ? Double.POSITIVE_INFINITY : 1.0D / Math.abs(dy);
        double tDeltaZ = stepZ == 0 ? Double.POSITIVE_INFINITY : 1.0D / Math.abs(dz);
        double tMaxX = firstCrossing(from.m_7096_(), x, stepX, tDeltaX);
        double tMaxY = firstCrossing(from.m_7098_(), y, stepY, tDeltaY);
        double tMaxZ = firstCrossing(from.m_7094_(), z, stepZ, tDeltaZ);

        while (true) {
            double t;
            Direction face;
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                x += stepX;
                tMaxX += tDeltaX;
                face = stepX > 0 ? Direction.WEST : Direction.EAST;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                y += stepY;
                tMaxY += tDeltaY;
                face = stepY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tMaxZ;
                z += stepZ;
                tMaxZ += tDeltaZ;
                face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
            if (t > 1.0D) {
                break;
            }
            if (isSolidAt(x, y, z)) {
                Vec3 hit = new Vec3(from.m_7096_() + dx * t, from.m_7098_() + dy * t, from.m_7094_() + dz * t);
                return new BlockHitResult(hit, face, new BlockPos(x, y, z), false);
            }
        }
        return BlockHitResult.miss(to, nearestFacing(-dx, -dy, -dz), BlockPos.m_274446_(to));
    }

    /** The ray parameter (0..1 along the segment) where it first crosses a cell boundary on one axis. */
    private static double firstCrossing(double start, int cell, int step, double tDelta) {
        if (step == 0) {
            return Double.POSITIVE_INFINITY;
        }
        double distance = step > 0 ? cell + 1 - start : start - cell;
        return distance * tDelta;
    }

    private static Direction nearestFacing(double x, double y, double z) {
        double ax = Math.abs(x);
        double ay = Math.abs(y);
        double az = Math.abs(z);
        if (ax >= ay && ax >= az) {
            return x < 0 ? Direction.WEST : Direction.EAST;
        }
        if (ay >= az) {
            return y < 0 ? Direction.DOWN : Direction.UP;
        }
        return z < 0 ? Direction.NORTH : Direction.SOUTH;
    }

    private boolean isSolidAt(int x, int y, int z) {
        Block block = blocks.get(new BlockPos(x, y, z));
        return block != null && block.isSolid();
    }

    // ---- entities ----

    /** Adds the entity to the world and sets its level to this one. */
    public void addEntity(Entity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
        entity.setLevel(this);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** The entities in the world (a read-only view). */
    public List<Entity> entities() {
        return Collections.unmodifiableList(entities);
    }

    /** Entities not removed that pass the class test, whose box intersects the given box, and that match. */
    public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box,
            Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.isRemoved() || !entity.m_20191_().intersects(box)) {
                continue;
            }
            T cast = test.tryCast(entity);
            if (cast != null && predicate.test(cast)) {
                found.add(cast);
            }
        }
        return found;
    }

    // ---- time, weather, dimension ----

    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public boolean m_46471_() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public boolean m_46470_() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    // ---- sounds ----

    /** Records a sound at the centre of the block (the player it would skip is not kept). */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
            float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume,
                pitch);
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume,
            float pitch) {
    }
}
