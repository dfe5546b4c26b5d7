// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player (host API), written from the mod's calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A player: inventory (its hands), abilities, XP levels, cooldowns, food, messages, stats,
 * spectator flag and the open menu. 0.6 wide, 1.8 tall, eyes at 1.62.
 */
public class Player extends LivingEntity {
    /** experienceLevel. */
    public int f_36078_;
    /** Action-bar messages (m_5661_ with actionBar true), in order. */
    public final List<Component> actionBarMessages = new ArrayList<>();
    /** Chat messages (m_5661_ with actionBar false), in order. */
    public final List<Component> chatMessages = new ArrayList<>();
    /** Awarded stats, in order. */
    public final List<Stat<?>> awardedStats = new ArrayList<>();
    /** The open menu (null when none). */
    public AbstractContainerMenu containerMenu;

    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    private boolean spectator;

    public Player(Level level, String name) {
        super(level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        this.width = 0.6F;
        this.height = 1.8F;
        this.eyeHeight = 1.62F;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void setCreative(boolean creative) {
        abilities.f_35937_ = creative;
        if (!creative) {
            abilities.f_35935_ = false;
        }
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    public void openMenu(AbstractContainerMenu menu) {
        this.containerMenu = menu;
    }

    /** getAbilities. */
    public Abilities m_150110_() {
        return abilities;
    }

    /** getCooldowns. */
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** getFoodData. */
    public FoodData m_36324_() {
        return foodData;
    }

    /** giveExperienceLevels: adds (negative to spend), never below 0. */
    public void m_6749_(int levels) {
        f_36078_ = Math.max(0, f_36078_ + levels);
    }

    /** displayClientMessage. */
    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? actionBarMessages : chatMessages).add(message);
    }

    /** awardStat. */
    public void m_36246_(Stat<?> stat) {
        awardedStats.add(stat);
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }

    @Override
    public String m_6302_() {
        return name;
    }

    /** The hands are the inventory's selected hotbar slot and its off hand. */
    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getOffhand();
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.m_6836_(inventory.selected, stack);
        } else {
            inventory.setOffhand(stack);
        }
    }

    /**
     * findRespawnPositionAndUseSpawnBlock, plain: the bottom centre of pos when the block there
     * and the one above are not solid, else empty.
     */
    public static Optional<Vec3> m_36130_(ServerLevel level, BlockPos pos, float angle, boolean forced, boolean keepInventory) {
        boolean feetFree = !level.m_8055_(pos).m_60734_().isSolid();
        boolean headFree = !level.m_8055_(pos.m_7494_()).m_60734_().isSolid();
        return feetFree && headFree ? Optional.of(Vec3.m_82539_(pos)) : Optional.empty();
    }
}
