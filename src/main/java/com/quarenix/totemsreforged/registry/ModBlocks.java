/*
 * Registers the totem altar block in a deferred register. The block is constructed only after
 * register has attached the register to an event bus and that bus fires block registration.
 */
package com.quarenix.totemsreforged.registry;

import com.quarenix.totemsreforged.TotemsReforged;
import com.quarenix.totemsreforged.block.TotemAltarBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, TotemsReforged.MOD_ID);

    /**
     * The name "totem_altar" is shared with the block item and the block entity type, which both
     * resolve this entry with get().
     */
    public static final RegistryObject<Block> TOTEM_ALTAR = BLOCKS.register("totem_altar",
        () -> new TotemAltarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50201_)
            .m_60913_(3.5F, 6.0F)
            .m_60918_(SoundType.f_154678_)
            .m_60953_(state -> 3)
            .m_60955_()
            .m_60999_()));

    private ModBlocks() {
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
