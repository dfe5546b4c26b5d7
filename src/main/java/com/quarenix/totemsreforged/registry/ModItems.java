/*
 * Registers the altar block item and one item per totem type, and offers two lookups over the
 * totems. get finds a totem by its type through an enum map, and orderedTotems gives a fixed
 * display order that the creative tab uses. The map and the list are filled from the same static
 * fields, during class initialization. Three places must stay in step: the fields, the list and
 * the static block.
 */
package com.quarenix.totemsreforged.registry;

import com.quarenix.totemsreforged.TotemsReforged;
import com.quarenix.totemsreforged.item.CustomTotemItem;
import com.quarenix.totemsreforged.item.TotemType;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * Nothing in this register is created until register attaches it to an event bus and item
     * registration fires.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, TotemsReforged.MOD_ID);

    public static final RegistryObject<Item> TOTEM_ALTAR = ITEMS.register("totem_altar",
        () -> new BlockItem(ModBlocks.TOTEM_ALTAR.get(), new Item.Properties()));

    /**
     * Each totem is registered under the name its type reports. Adding a totem means adding a
     * field here, an entry in ORDERED_TOTEMS and a put in the static block. None of these is
     * derived from the others.
     */
    public static final RegistryObject<CustomTotemItem> FIRE_TOTEM = registerTotem(TotemType.FIRE);
    public static final RegistryObject<CustomTotemItem> WATER_TOTEM = registerTotem(TotemType.WATER);
    public static final RegistryObject<CustomTotemItem> VOID_TOTEM = registerTotem(TotemType.VOID);
    public static final RegistryObject<CustomTotemItem> EXPLOSION_TOTEM = registerTotem(TotemType.EXPLOSION);
    public static final RegistryObject<CustomTotemItem> POISON_TOTEM = registerTotem(TotemType.POISON);
    public static final RegistryObject<CustomTotemItem> WITHER_TOTEM = registerTotem(TotemType.WITHER);
    public static final RegistryObject<CustomTotemItem> ENDER_TOTEM = registerTotem(TotemType.ENDER);
    public static final RegistryObject<CustomTotemItem> PHOENIX_TOTEM = registerTotem(TotemType.PHOENIX);
    public static final RegistryObject<CustomTotemItem> SHIELD_TOTEM = registerTotem(TotemType.SHIELD);
    public static final RegistryObject<CustomTotemItem> REVENGE_TOTEM = registerTotem(TotemType.REVENGE);
    public static final RegistryObject<CustomTotemItem> GRAVITY_TOTEM = registerTotem(TotemType.GRAVITY);
    public static final RegistryObject<CustomTotemItem> FROST_TOTEM = registerTotem(TotemType.FROST);
    public static final RegistryObject<CustomTotemItem> STORM_TOTEM = registerTotem(TotemType.STORM);
    public static final RegistryObject<CustomTotemItem> NATURE_TOTEM = registerTotem(TotemType.NATURE);
    public static final RegistryObject<CustomTotemItem> VAMPIRE_TOTEM = registerTotem(TotemType.VAMPIRE);
    public static final RegistryObject<CustomTotemItem> TIME_TOTEM = registerTotem(TotemType.TIME);
    public static final RegistryObject<CustomTotemItem> BERSERKER_TOTEM = registerTotem(TotemType.BERSERKER);
    public static final RegistryObject<CustomTotemItem> SOUL_TOTEM = registerTotem(TotemType.SOUL);
    public static final RegistryObject<CustomTotemItem> GUARDIAN_TOTEM = registerTotem(TotemType.GUARDIAN);
    public static final RegistryObject<CustomTotemItem> SHADOW_TOTEM = registerTotem(TotemType.SHADOW);
    public static final RegistryObject<CustomTotemItem> ARCHER_TOTEM = registerTotem(TotemType.ARCHER);
    public static final RegistryObject<CustomTotemItem> MINER_TOTEM = registerTotem(TotemType.MINER);
    public static final RegistryObject<CustomTotemItem> OCEAN_TOTEM = registerTotem(TotemType.OCEAN);
    public static final RegistryObject<CustomTotemItem> NETHER_TOTEM = registerTotem(TotemType.NETHER);
    public static final RegistryObject<CustomTotemItem> END_TOTEM = registerTotem(TotemType.END);
    public static final RegistryObject<CustomTotemItem> PLAGUE_TOTEM = registerTotem(TotemType.PLAGUE);
    public static final RegistryObject<CustomTotemItem> SUN_TOTEM = registerTotem(TotemType.SUN);

    /**
     * These collections must stay below the totem fields. Static initializers run top to bottom,
     * and List.of throws on a null element. Placing ORDERED_TOTEMS above the fields would
     * therefore fail class loading.
     */
    private static final Map<TotemType, RegistryObject<CustomTotemItem>> BY_TYPE = new EnumMap<>(TotemType.class);
    /**
     * List.of makes this list unmodifiable, so orderedTotems can hand it out without copying.
     */
    private static final List<RegistryObject<CustomTotemItem>> ORDERED_TOTEMS = List.of(
        FIRE_TOTEM,
        WATER_TOTEM,
        VOID_TOTEM,
        EXPLOSION_TOTEM,
        POISON_TOTEM,
        WITHER_TOTEM,
        ENDER_TOTEM,
        PHOENIX_TOTEM,
        SHIELD_TOTEM,
        REVENGE_TOTEM,
        GRAVITY_TOTEM,
        FROST_TOTEM,
        STORM_TOTEM,
        NATURE_TOTEM,
        VAMPIRE_TOTEM,
        TIME_TOTEM,
        BERSERKER_TOTEM,
        SOUL_TOTEM,
        GUARDIAN_TOTEM,
        SHADOW_TOTEM,
        ARCHER_TOTEM,
        MINER_TOTEM,
        OCEAN_TOTEM,
        NETHER_TOTEM,
        END_TOTEM,
        PLAGUE_TOTEM,
        SUN_TOTEM
    );

    static {
        // Runs after all field initializers above, so every value put here is already assigned.
        BY_TYPE.put(TotemType.FIRE, FIRE_TOTEM);
        BY_TYPE.put(TotemType.WATER, WATER_TOTEM);
        BY_TYPE.put(TotemType.VOID, VOID_TOTEM);
        BY_TYPE.put(TotemType.EXPLOSION, EXPLOSION_TOTEM);
        BY_TYPE.put(TotemType.POISON, POISON_TOTEM);
        BY_TYPE.put(TotemType.WITHER, WITHER_TOTEM);
        BY_TYPE.put(TotemType.ENDER, ENDER_TOTEM);
        BY_TYPE.put(TotemType.PHOENIX, PHOENIX_TOTEM);
        BY_TYPE.put(TotemType.SHIELD, SHIELD_TOTEM);
        BY_TYPE.put(TotemType.REVENGE, REVENGE_TOTEM);
        BY_TYPE.put(TotemType.GRAVITY, GRAVITY_TOTEM);
        BY_TYPE.put(TotemType.FROST, FROST_TOTEM);
        BY_TYPE.put(TotemType.STORM, STORM_TOTEM);
        BY_TYPE.put(TotemType.NATURE, NATURE_TOTEM);
        BY_TYPE.put(TotemType.VAMPIRE, VAMPIRE_TOTEM);
        BY_TYPE.put(TotemType.TIME, TIME_TOTEM);
        BY_TYPE.put(TotemType.BERSERKER, BERSERKER_TOTEM);
        BY_TYPE.put(TotemType.SOUL, SOUL_TOTEM);
        BY_TYPE.put(TotemType.GUARDIAN, GUARDIAN_TOTEM);
        BY_TYPE.put(TotemType.SHADOW, SHADOW_TOTEM);
        BY_TYPE.put(TotemType.ARCHER, ARCHER_TOTEM);
        BY_TYPE.put(TotemType.MINER, MINER_TOTEM);
        BY_TYPE.put(TotemType.OCEAN, OCEAN_TOTEM);
        BY_TYPE.put(TotemType.NETHER, NETHER_TOTEM);
        BY_TYPE.put(TotemType.END, END_TOTEM);
        BY_TYPE.put(TotemType.PLAGUE, PLAGUE_TOTEM);
        BY_TYPE.put(TotemType.SUN, SUN_TOTEM);
    }

    private ModItems() {
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    /**
     * Returns null for any type that has no put in the static block. For example, a new TotemType
     * constant added without a matching put would return null here.
     */
    public static RegistryObject<CustomTotemItem> get(TotemType type) {
        return BY_TYPE.get(type);
    }

    /**
     * Callers get the shared unmodifiable list, so any attempt to change it throws instead of
     * altering the tab order.
     */
    public static List<RegistryObject<CustomTotemItem>> orderedTotems() {
        return ORDERED_TOTEMS;
    }

    private static RegistryObject<CustomTotemItem> registerTotem(TotemType type) {
        // The supplier captures the type, so each CustomTotemItem is built with its own type, and
        // only when the item registry fires.
        return ITEMS.register(type.getItemName(), () -> new CustomTotemItem(type));
    }
}
