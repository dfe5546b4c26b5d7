/*
 * Tests the totem altar end to end: placing the block, opening its menu with a right-click,
 * filling slots through the cursor, the previewed and taken result, the client screen's drawing,
 * the status key, shift-click routing, the automation item handler and saving to NBT. Slots 0 to 2
 * hold the totem, the material and the catalyst, and slot 3 shows the upgraded copy. The menu
 * reads the block entity's items directly, so writing to them changes the status at once.
 */
package com.quarenix.totemsreforged;

import static org.junit.jupiter.api.Assertions.*;

import com.quarenix.totemsreforged.blockentity.TotemAltarBlockEntity;
import com.quarenix.totemsreforged.client.screen.TotemAltarScreen;
import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.menu.TotemAltarMenu;
import com.quarenix.totemsreforged.registry.ModBlocks;
import com.quarenix.totemsreforged.totem.TotemLevelHelper;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;

class AltarTest {
    /**
     * Shared prefix of the status translation keys that getUpgradeStatusKey returns in these
     * tests.
     */
    private static final String KEY = "gui.totemsreforged.altar.";
    /**
     * JUnit creates a new instance for each test method, so each test gets its own world and
     * altar.
     */
    private final TestWorld w = new TestWorld();
    private final BlockPos pos = new BlockPos(1, 64, 0);

    /**
     * Placing the block creates its block entity. The right-click must then leave a TotemAltarMenu
     * open, or the test fails here.
     */
    private TotemAltarMenu open() {
        w.level.setBlock(pos, ModBlocks.TOTEM_ALTAR.get());
        w.player.useBlock(pos, InteractionHand.MAIN_HAND);
        return assertInstanceOf(TotemAltarMenu.class, w.player.containerMenu);
    }

    private TotemAltarBlockEntity altar() {
        return (TotemAltarBlockEntity) w.level.m_7702_(pos);
    }

    /**
     * Mimics a player dropping a stack into a slot: the stack goes on the cursor first, and the
     * click places it.
     */
    private void put(TotemAltarMenu m, int slot, ItemStack stack) {
        m.setCarried(stack);
        m.clickSlot(slot, w.player);
    }

    private static ItemStack totem(int level) {
        ItemStack t = TestWorld.totem(TotemType.FIRE);
        TotemLevelHelper.setLevel(t, level);
        return t;
    }

    /**
     * Builds the level-2 recipe: a level-1 Fire totem, two of f_151049_ as material and two of
     * f_42616_ as catalyst, with f_36078_ set to xp. The cost asserted below is five levels, so
     * openReady(5) is exactly enough.
     */
    private TotemAltarMenu openReady(int xp) {
        TotemAltarMenu m = open();
        w.player.f_36078_ = xp;
        put(m, 0, totem(1));
        put(m, 1, new ItemStack(Items.f_151049_, 2));
        put(m, 2, new ItemStack(Items.f_42616_, 2));
        return m;
    }

    /**
     * Reads through the menu's slot list. Indices 0 to 3 are the altar's slots, and the player's
     * slots start at 4.
     */
    private static ItemStack in(TotemAltarMenu m, int slot) {
        return m.f_38839_.get(slot).m_7993_();
    }

    @Test
    void rightClickOpensMenuAndScreenAndBreakingDropsOnlyInputs() {
        TotemAltarMenu m = openReady(5);
        // The client screen wraps its own menu, separate from the server-side menu the player
        // holds.
        TotemAltarScreen screen = assertInstanceOf(TotemAltarScreen.class, Minecraft.m_91087_().screen);
        assertNotSame(m, screen.getMenu());
        assertFalse(in(m, 3).m_41619_());
        // The capability is captured before the block is removed, so the test can check afterwards
        // that it was invalidated.
        LazyOptional<IItemHandler> cap = altar().getCapability(ForgeCapabilities.ITEM_HANDLER, null);

        w.level.setBlock(pos, Blocks.AIR);
        // Only the three inputs drop, in slot order; the previewed result does not drop. The totem
        // keeps level 1.
        assertEquals(List.of(TestWorld.totem(TotemType.FIRE).m_41720_(), Items.f_151049_, Items.f_42616_),
                w.level.droppedItems.stream().map(ItemStack::m_41720_).toList());
        assertEquals(1, TotemLevelHelper.getLevel(w.level.droppedItems.get(0)));
        assertFalse(cap.isPresent());
    }

    @Test
    void takingTheResultUpgradesUsesOneOfEachInputAndTheXp() {
        TotemAltarMenu m = openReady(5);
        assertEquals(2, TotemLevelHelper.getLevel(in(m, 3)));

        // Taking the result uses the whole totem stack, one material and one catalyst (each 2
        // becomes 1) and all five XP levels. It then plays the two sounds and sends the two
        // particle types in the order listed.
        m.clickSlot(3, w.player);
        assertEquals(2, TotemLevelHelper.getLevel(m.getCarried()));
        assertTrue(in(m, 0).m_41619_());
        assertEquals(1, in(m, 1).m_41613_());
        assertEquals(1, in(m, 2).m_41613_());
        assertTrue(in(m, 3).m_41619_());
        assertEquals(0, w.player.f_36078_);
        assertEquals(List.of(SoundEvents.f_11887_, SoundEvents.f_144243_),
                w.level.sounds.stream().map(Level.PlayedSound::sound).toList());
        assertEquals(List.of(ParticleTypes.f_123809_, ParticleTypes.f_123767_),
                w.level.particles.stream().map(ServerLevel.SentParticles::type).toList());
    }

    @Test
    void screenDrawsBackgroundTitleTiersStatusAndInventoryLabel() {
        TotemAltarMenu m = open();
        put(m, 0, totem(2));
        GuiGraphics g = new GuiGraphics();
        Minecraft.m_91087_().screen.m_88315_(g, 0, 0, 0);
        // the screen is 236x220, centred in the 427x240 window: left 95, top 10
        assertTrue(g.drawn.contains(new Drawn("blit", "totemsreforged:textures/gui/totem_altar.png", 95, 10, 236, 220, 0)));
        Drawn title = find(g, Component.m_237115_("container.totemsreforged.totem_altar").getString(), 0xFFFFE08B);
        // 229 is 95 + 76 + 58, and the title is centred on that x to within one pixel.
        assertEquals(95 + 76 + 58, title.x() + title.width() / 2, 1);
        // The width is six pixels per character scaled by 1.35, so a ten-character title is 81
        // wide.
        assertEquals(Math.round(6 * title.what().length() * 1.35F), title.width());
        for (String tier : new String[]{"Tier", "I", "II", "III"}) {
            assertTrue(g.drawn.stream().anyMatch(d -> d.what().equals(tier)), tier);
        }
        // tier II box starts at y 101: its frame is inset 2, 18 wide
        List<Drawn> fills = g.drawn.stream().filter(d -> d.kind().equals("fill") && d.x() > 0).toList();
        assertEquals(8, fills.size());
        assertTrue(fills.contains(new Drawn("fill", "", 106, 113, 18, 1, 0xFF39EFC4)));
        Drawn status = find(g, Component.m_237115_(KEY + "need_level3").getString(), 0xFFE8C66D);
        assertEquals(95 + 71 + 63, status.x() + status.width() / 2, 1);
        float raw = 6 * status.what().length();
        // The status is scaled to fit 116 pixels, with the factor clamped between 0.62 and 0.86. A
        // 30-character status has raw width 180 and factor 116/180 ≈ 0.644, so it draws 116 wide.
        // A 10-character status (raw 60) is capped at 0.86 and draws 52 wide.
        assertEquals(Math.round(raw * Math.max(0.62F, Math.min(0.86F, 116 / raw))), status.width());
        assertTrue(g.drawn.contains(new Drawn("string", "Inventory", 140, 129, 54, 9, 0xFFE6C27A)));
    }

    private static Drawn find(GuiGraphics g, String text, int color) {
        // Returns the first drawn element with exactly this text and colour, and throws if there
        // is none.
        return g.drawn.stream().filter(d -> d.what().equals(text) && d.color() == color).findFirst().orElseThrow();
    }

    @Test
    void statusNamesWhatIsMissingXpMaxLevelOrReady() {
        TotemAltarMenu m = open();
        // Writes go straight to the block entity's handler, bypassing the menu, which shows that
        // the status is recomputed from the stored items.
        ItemStackHandler h = altar().getItems();
        assertEquals(KEY + "insert_totem", m.getUpgradeStatusKey());
        h.setStackInSlot(0, totem(1));
        assertEquals(KEY + "need_level2", m.getUpgradeStatusKey());
        h.setStackInSlot(2, new ItemStack(Items.f_42616_));
        // With the catalyst but no material the status is missing_material. Swapping them gives
        // missing_catalyst.
        assertEquals(KEY + "missing_material", m.getUpgradeStatusKey());
        h.setStackInSlot(1, new ItemStack(Items.f_151049_));
        h.setStackInSlot(2, ItemStack.f_41583_);
        assertEquals(KEY + "missing_catalyst", m.getUpgradeStatusKey());
        h.setStackInSlot(2, new ItemStack(Items.f_42616_));
        // Four XP levels are one short of the five-level cost.
        w.player.f_36078_ = 4;
        assertEquals(KEY + "not_enough_xp", m.getUpgradeStatusKey());
        w.player.f_36078_ = 5;
        assertEquals(KEY + "ready", m.getUpgradeStatusKey());
        // level III wants echo shard and diamond, not the level II pair
        h.setStackInSlot(0, totem(2));
        assertEquals(KEY + "need_level3", m.getUpgradeStatusKey());
        // Capping the maximum at 2 turns the level-2 totem's status into max_level, so that check
        // wins over the missing level-III inputs.
        TotemsReforgedConfig.MAX_TOTEM_LEVEL.set(2);
        assertEquals(KEY + "max_level", m.getUpgradeStatusKey());
    }

    @Test
    void creativeUpgradeNeedsAndTakesNoXp() {
        // In creative the status is ready with only three XP levels, and taking the result leaves
        // them at three.
        w.player.setCreative(true);
        TotemAltarMenu m = openReady(3);
        assertEquals(KEY + "ready", m.getUpgradeStatusKey());
        m.clickSlot(3, w.player);
        assertEquals(2, TotemLevelHelper.getLevel(m.getCarried()));
        assertEquals(3, w.player.f_36078_);
    }

    @Test
    void shiftClickMovesEachKindWhereItBelongs() {
        TotemAltarMenu m = open();
        w.player.f_36078_ = 7;
        Inventory inv = w.player.getInventory();
        Item[] items = {TestWorld.totem(TotemType.FIRE).m_41720_(), Items.f_151049_, Items.f_42616_, Items.DIAMOND_PICKAXE};
        // Inventory slot 9 + i appears as menu slot 4 + i. The totem, the material and the
        // catalyst land in altar slots 0, 1 and 2.
        for (int i = 0; i < 4; i++) {
            inv.m_6836_(9 + i, new ItemStack(items[i]));
            m.shiftClickSlot(4 + i, w.player);
            assertTrue(inv.getItem(9 + i).m_41619_());
        }
        for (int i = 0; i < 3; i++) {
            assertSame(items[i], in(m, i).m_41720_());
        }
        // the pickaxe went from the inventory to the hotbar, and goes back to the first free inventory slot
        assertSame(Items.DIAMOND_PICKAXE, inv.getItem(0).m_41720_());
        // Menu slot 31 is hotbar slot 0 (4 + 27 inventory slots), where the pickaxe went.
        // Shift-clicking moves it back to inventory slot 9.
        m.shiftClickSlot(31, w.player);
        assertSame(Items.DIAMOND_PICKAXE, inv.getItem(9).m_41720_());
        // the result fills the player slots from the end of the hotbar and uses the inputs
        m.shiftClickSlot(3, w.player);
        assertEquals(2, TotemLevelHelper.getLevel(inv.getItem(8)));
        assertTrue(in(m, 0).m_41619_());
        // Seven XP levels minus the five-level cost leaves two.
        assertEquals(2, w.player.f_36078_);
    }

    @Test
    void automationSeesOnlyTheInputsAndWhatEachAccepts() {
        w.level.setBlock(pos, ModBlocks.TOTEM_ALTAR.get());
        IItemHandler h = altar().getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
        assertEquals(3, h.getSlots());
        ItemStack[] offered = {totem(1), new ItemStack(Items.f_220224_), new ItemStack(Items.f_42415_),
                new ItemStack(Items.DIAMOND_PICKAXE)};
        for (int slot = 0; slot < 3; slot++) {
            for (int i = 0; i < offered.length; i++) {
                // The true argument simulates, so nothing is stored. An empty remainder means the
                // slot would take the whole stack, which happens only where slot equals the item's
                // index, so the pickaxe fits nowhere. Slots 1 and 2 also accept this second pair,
                // f_220224_ and f_42415_.
                assertEquals(slot == i, h.insertItem(slot, offered[i], true).m_41619_(), slot + "/" + i);
            }
        }
        assertThrows(RuntimeException.class, () -> h.getStackInSlot(3));
    }

    @Test
    void blockEntitySavesAndLoadsItsInputsButNotTheResult() {
        TotemAltarMenu m = open();
        // Ten XP levels, a level-2 totem and the second pair produce a non-empty result, so saving
        // has a result it could include.
        w.player.f_36078_ = 10;
        put(m, 0, totem(2));
        put(m, 1, new ItemStack(Items.f_220224_, 3));
        put(m, 2, new ItemStack(Items.f_42415_));
        assertFalse(in(m, 3).m_41619_());
        CompoundTag tag = altar().saveWithoutMetadata();
        // NBT tag type 10 is a compound, so the missing Slot3 compound shows the result was not
        // saved.
        assertFalse(tag.m_128469_("Items").m_128425_("Slot3", 10));

        BlockPos other = new BlockPos(3, 64, 0);
        w.level.setBlock(other, ModBlocks.TOTEM_ALTAR.get());
        TotemAltarBlockEntity copy = (TotemAltarBlockEntity) w.level.m_7702_(other);
        // Loading into a second altar makes each of its three input slots match the original under
        // ItemStack.m_41728_.
        copy.m_142466_(tag);
        for (int slot = 0; slot < 3; slot++) {
            assertTrue(ItemStack.m_41728_(in(m, slot), copy.getItems().getStackInSlot(slot)), "slot " + slot);
        }
        // Reloading the same tag into the original altar leaves its result slot empty.
        altar().m_142466_(tag);
        assertTrue(in(m, 3).m_41619_());
    }
}
