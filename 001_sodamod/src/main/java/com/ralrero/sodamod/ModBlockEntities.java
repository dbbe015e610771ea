/*
 * Registers the block entity types for the three machines, each tied to its block. Each holder's
 * supplier runs only when the block entity registry is populated. That comes after blocks are
 * registered, so ModBlocks.X.get() is resolved then and not when this class loads.
 */
package com.ralrero.sodamod;

import com.ralrero.sodamod.blockentity.CarbonatorBlockEntity;
import com.ralrero.sodamod.blockentity.GasifierBlockEntity;
import com.ralrero.sodamod.blockentity.SodaMixerBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    /**
     * Entries join the game registry only once this register is attached to the mod event bus.
     * Until then, get() on any holder below fails.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, RalreroSoda.MODID);

    /**
     * The constructor reference builds a fresh block entity for each placed block. The single
     * valid block limits this type to soda mixer blocks.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SodaMixerBlockEntity>> SODA_MIXER =
            BLOCK_ENTITIES.register("soda_mixer", () -> new BlockEntityType<>(
                    SodaMixerBlockEntity::new, ModBlocks.SODA_MIXER.get()));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GasifierBlockEntity>> GASIFIER =
            BLOCK_ENTITIES.register("gasifier", () -> new BlockEntityType<>(
                    GasifierBlockEntity::new, ModBlocks.GASIFIER.get()));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CarbonatorBlockEntity>> CARBONATOR =
            BLOCK_ENTITIES.register("carbonator", () -> new BlockEntityType<>(
                    CarbonatorBlockEntity::new, ModBlocks.CARBONATOR.get()));
}
