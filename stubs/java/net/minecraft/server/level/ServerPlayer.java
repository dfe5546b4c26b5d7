// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer (host API), written from the mod's calls.
package net.minecraft.server.level;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** The player the server code sees: respawn point, teleport, its server level, item and block use. */
public class ServerPlayer extends Player {
    private static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));

    @Nullable
    private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = OVERWORLD;
    private float respawnAngle;
    private boolean respawnForced;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public void setRespawnPosition(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle, boolean forced) {
        this.respawnDimension = dimension;
        this.respawnPosition = pos;
        this.respawnAngle = angle;
        this.respawnForced = forced;
    }

    /** getRespawnPosition, may be null. */
    @Nullable
    public BlockPos m_8961_() {
        return respawnPosition;
    }

    /** getRespawnAngle. */
    public float m_8962_() {
        return respawnAngle;
    }

    /** getRespawnDimension. */
    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    /** isRespawnForced. */
    public boolean m_8964_() {
        return respawnForced;
    }

    /** serverLevel. */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** teleportTo: moves the player, into the given level when it is another one. */
    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        if (target != m_9236_()) {
            if (m_9236_() != null) {
                m_9236_().removeEntity(this);
            }
            target.addEntity(this);
        }
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    /** Uses the held item (its m_7203_) and puts the result's stack back in that hand. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(m_9236_(), this, hand);
        setItemInHand(hand, result.getObject());
        return result;
    }

    /** Uses the block at pos (its m_6227_) with a hit on the top face. */
    public InteractionResult useBlock(BlockPos pos, InteractionHand hand) {
        BlockState state = m_9236_().m_8055_(pos);
        Vec3 hitPoint = new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D);
        BlockHitResult hit = new BlockHitResult(hitPoint, Direction.UP, pos, false);
        return state.m_60734_().m_6227_(state, m_9236_(), pos, this, hand, hit);
    }
}
