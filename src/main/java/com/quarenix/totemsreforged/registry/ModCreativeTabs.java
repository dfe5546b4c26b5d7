/*
 * Defines the mod's single creative tab through a deferred register. The tab's icon is the phoenix
 * totem. Its contents are the altar item followed by every totem, in the order
 * ModItems.orderedTotems gives.
 */
package com.quarenix.totemsreforged.registry;

import com.quarenix.totemsreforged.TotemsReforged;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
        DeferredRegister.create(Registries.f_279569_, TotemsReforged.MOD_ID);

    public static final RegistryObject<CreativeModeTab> TOTEMS_REFORGED_TAB = CREATIVE_TABS.register("totems_reforged",
        () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.totemsreforged"))
            .m_257737_(() -> new ItemStack(ModItems.PHOENIX_TOTEM.get()))
            .m_257501_((parameters, output) -> {
                // The altar goes first, then the totems in list order. A totem left out of
                // orderedTotems never appears in this tab. The get() calls run only when the tab's
                // contents are built, by which time the items exist.
                output.m_246326_(ModItems.TOTEM_ALTAR.get());
                ModItems.orderedTotems().forEach(item -> output.m_246326_(item.get()));
            })
            .m_257652_());

    private ModCreativeTabs() {
    }

    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
