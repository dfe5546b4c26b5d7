/*
 * Declares the totem altar block entity type in a deferred register. The mod attaches that
 * register to its event bus through register, and the type is built only when that bus fires
 * registration.
 */
package com.quarenix.totemsreforged.registry;

import com.quarenix.totemsreforged.TotemsReforged;
import com.quarenix.totemsreforged.blockentity.TotemAltarBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, TotemsReforged.MOD_ID);

    /**
     * The builder runs only during registration and resolves the altar block with get(). This
     * relies on blocks being registered before block entity types, which Forge does, so the lookup
     * finds the block.
     */
    public static final RegistryObject<BlockEntityType<TotemAltarBlockEntity>> TOTEM_ALTAR =
        BLOCK_ENTITIES.register("totem_altar", () -> BlockEntityType.Builder.m_155273_(
            TotemAltarBlockEntity::new,
            ModBlocks.TOTEM_ALTAR.get()
        ).m_58966_(null));

    private ModBlockEntities() {
    }

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
