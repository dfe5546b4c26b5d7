/*
 * Checks the tooltip lines the mod adds for totems and the altar, with and without Shift, and that
 * every translation key the code produces resolves. A tooltip is gathered by posting
 * ItemTooltipEvent with an empty list that the handlers fill. A line counts as translated when its
 * resolved string differs from its raw key.
 */
package com.quarenix.totemsreforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.registry.ModItems;
import com.quarenix.totemsreforged.totem.TotemLevelHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.Test;

class TooltipTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh world with Shift
     * up.
     */
    private final TestWorld world = new TestWorld();

    private List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, world.player, lines));
        return lines;
    }

    private static void assertTranslated(Component line) {
        // The cast assumes each line is a translatable component. An equal string and key means no
        // translation was found.
        assertNotEquals(((MutableComponent) line).getKey(), line.getString());
    }

    @Test
    void levelTwoFireTotemWithShiftShowsLevelDetailsAndBonus() {
        ItemStack stack = TestWorld.totem(TotemType.FIRE);
        TotemLevelHelper.setLevel(stack, 2);
        Screen.setShiftDown(true);

        List<Component> lines = tooltip(stack);

        // A level 2 totem with Shift held shows 7 lines: a name line carrying the numeral II, and
        // the level-2 bonus key as the last line.
        assertEquals(7, lines.size());
        assertTrue(lines.get(0).getString().contains("II"));
        lines.forEach(TooltipTest::assertTranslated);
        assertEquals("tooltip.totemsreforged.level_bonus.level2", ((MutableComponent) lines.get(6)).getKey());
    }

    @Test
    void withoutShiftTotemsAndAltarShowTheHint() {
        List<Component> totemLines = tooltip(TestWorld.totem(TotemType.SUN));
        List<Component> altarLines = tooltip(new ItemStack(ModItems.TOTEM_ALTAR.get()));

        // Without Shift, the third line of a totem tooltip is the hold-shift hint, and the altar
        // shows exactly a summary line and a shift line.
        assertEquals("tooltip.totemsreforged.hold_shift", ((MutableComponent) totemLines.get(2)).getKey());
        assertEquals(List.of("tooltip.totemsreforged.altar.summary", "tooltip.totemsreforged.altar.shift"),
                altarLines.stream().map(line -> ((MutableComponent) line).getKey()).toList());
        Screen.setShiftDown(true);
        // With Shift held, the altar tooltip grows to 4 lines.
        assertEquals(4, tooltip(new ItemStack(ModItems.TOTEM_ALTAR.get())).size());
    }

    @Test
    void everyKeyTheCodeProducesIsInTheLanguageFile() {
        Screen.setShiftDown(true);
        // Runs with Shift held so that the detail lines of every totem type are checked, along
        // with each type's fail message and item name.
        for (TotemType type : TotemType.values()) {
            tooltip(TestWorld.totem(type)).forEach(TooltipTest::assertTranslated);
            assertTranslated(Component.m_237115_(type.getFailMessageKey()));
            assertTranslated(Component.m_237115_("item.totemsreforged." + type.getItemName()));
        }
        tooltip(new ItemStack(ModItems.TOTEM_ALTAR.get())).forEach(TooltipTest::assertTranslated);
        // Altar status keys are built from the gui.totemsreforged.altar prefix and checked one at
        // a time.
        Stream.of("insert_totem", "max_level", "need_level2", "need_level3", "missing_material", "missing_catalyst",
                        "not_enough_xp", "ready")
                .forEach(status -> assertTranslated(Component.m_237115_("gui.totemsreforged.altar." + status)));
        Stream.of("block.totemsreforged.totem_altar", "itemGroup.totemsreforged", "container.totemsreforged.totem_altar",
                        "message.totemsreforged.totem_disabled", "tooltip.totemsreforged.level_bonus.level3")
                .forEach(key -> assertTranslated(Component.m_237115_(key)));
    }
}
