/*
 * Checks the mod's creative tab: its title key, its Phoenix icon and its display list. The list
 * must be the altar followed by ModItems.orderedTotems in order, 28 items in all, and must include
 * the item of every TotemType.
 */
package com.quarenix.totemsreforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarenix.totemsreforged.item.TotemType;
import com.quarenix.totemsreforged.registry.ModCreativeTabs;
import com.quarenix.totemsreforged.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class CreativeTabTest {
    @Test
    void tabHasTitleIconAndAltarThenOrderedTotems() {
        // The instance is built only for its set-up and is never used.
        new TestWorld();
        CreativeModeTab tab = ModCreativeTabs.TOTEMS_REFORGED_TAB.get();
        assertEquals("itemGroup.totemsreforged", ((MutableComponent) tab.getDisplayName()).getKey());
        assertSame(ModItems.PHOENIX_TOTEM.get(), tab.getIconItem().m_41720_());

        List<Item> expected = new ArrayList<>(List.of(ModItems.TOTEM_ALTAR.get()));
        ModItems.orderedTotems().forEach(totem -> expected.add(totem.get()));
        assertEquals(expected, tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        // The altar plus the ordered totems must come to 28 entries.
        assertEquals(28, expected.size());
        for (TotemType type : TotemType.values()) {
            assertTrue(expected.contains(ModItems.get(type).get()), type.name());
        }
    }
}
