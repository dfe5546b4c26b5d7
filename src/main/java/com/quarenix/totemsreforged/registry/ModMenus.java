/*
 * Registers the totem altar's menu type in a deferred register, which register attaches to an
 * event bus.
 */
package com.quarenix.totemsreforged.registry;

import com.quarenix.totemsreforged.TotemsReforged;
import com.quarenix.totemsreforged.menu.TotemAltarMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, TotemsReforged.MOD_ID);

    public static final RegistryObject<MenuType<TotemAltarMenu>> TOTEM_ALTAR = MENUS.register("totem_altar",
        () -> IForgeMenuType.create(TotemAltarMenu::new));

    private ModMenus() {
    }

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
