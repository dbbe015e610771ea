/*
 * Declares the block and item registries and their entries: three machine blocks, each with a
 * block item of the same id, an empty can, eight sodas with a flat counterpart each, one soda
 * carrying nine effects, and empty and full CO2 canisters. Every entry is a supplier wrapped in a
 * deferred holder, so no object is built until its registry fires. Other classes reach the objects
 * through get().
 */
package com.ralrero.sodamod;

import com.ralrero.sodamod.block.CarbonatorBlock;
import com.ralrero.sodamod.block.GasifierBlock;
import com.ralrero.sodamod.block.SodaMixerBlock;
import com.ralrero.sodamod.item.FlatSodaItem;
import com.ralrero.sodamod.item.SodaItem;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    /**
     * Blocks and items are separate registries, so a block and its item can share an id such as
     * "soda_mixer" without clashing.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(RalreroSoda.MODID);
    /**
     * The "ITEMS" register holds block items, sodas and canisters alike, so every item of the mod
     * is registered through this single register.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(RalreroSoda.MODID);

    // === Machine blocks ===
    public static final DeferredBlock<SodaMixerBlock> SODA_MIXER = BLOCKS.registerBlock("soda_mixer",
            SodaMixerBlock::new,
            () -> BlockBehaviour.Properties.of()
                    .sound(SoundType.METAL)
                    .strength(3.5F)
                    .requiresCorrectToolForDrops()
    );
    /**
     * The block item wraps the deferred block and places it when used. Its id matches the block's.
     */
    public static final DeferredItem<BlockItem> SODA_MIXER_ITEM = ITEMS.registerSimpleBlockItem("soda_mixer", SODA_MIXER);

    /**
     * Metal sound, 3.5 hardness and resistance, and drops only with the correct tool, the same as
     * the other two machines.
     */
    public static final DeferredBlock<GasifierBlock> GASIFIER = BLOCKS.registerBlock("gasifier",
            GasifierBlock::new,
            () -> BlockBehaviour.Properties.of()
                    .sound(SoundType.METAL)
                    .strength(3.5F)
                    .requiresCorrectToolForDrops()
                    .lightLevel(state -> state.getValue(GasifierBlock.LIT) ? 13 : 0)
    );
    /**
     * Without this item the gasifier could not be held or placed from an inventory.
     */
    public static final DeferredItem<BlockItem> GASIFIER_ITEM = ITEMS.registerSimpleBlockItem("gasifier", GASIFIER);

    public static final DeferredBlock<CarbonatorBlock> CARBONATOR = BLOCKS.registerBlock("carbonator",
            CarbonatorBlock::new,
            () -> BlockBehaviour.Properties.of()
                    .sound(SoundType.METAL)
                    .strength(3.5F)
                    .requiresCorrectToolForDrops()
    );
    /**
     * The carbonator block item follows the same pattern as the other two machines.
     */
    public static final DeferredItem<BlockItem> CARBONATOR_ITEM = ITEMS.registerSimpleBlockItem("carbonator", CARBONATOR);

    // === Empty can ===
    public static final DeferredItem<Item> SODA_CAN_EMPTY = ITEMS.registerSimpleItem("soda_can_empty");

    // === Sodas and their flat variants ===
    public static final DeferredItem<Item> COCOA_COLA_FLAT = ITEMS.registerItem("cocoa_cola_flat",
            p -> new FlatSodaItem(p));
    /**
     * MobEffectInstance takes effect, duration in ticks and amplifier. 4800 ticks at 20 per second
     * is 240 seconds, or 4 minutes, and amplifier 0 is level I. The hex value is passed straight
     * to SodaItem.
     */
    public static final DeferredItem<SodaItem> COCOA_COLA = ITEMS.registerItem("cocoa_cola",
            p -> new SodaItem(p, new MobEffectInstance(MobEffects.HASTE, 4800, 0), 0x865E5B));

    /**
     * Flat variants take only properties and carry no effect or colour argument.
     */
    public static final DeferredItem<Item> DR_BLAZE_FLAT = ITEMS.registerItem("dr_blaze_flat",
            p -> new FlatSodaItem(p));
    /**
     * Fire resistance for 4800 ticks, i.e. 4 minutes at level I.
     */
    public static final DeferredItem<SodaItem> DR_BLAZE = ITEMS.registerItem("dr_blaze",
            p -> new SodaItem(p, new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 4800, 0), 0xBD1C35));

    /**
     * Flat counterpart of the slime soda below.
     */
    public static final DeferredItem<Item> PHANTA_SLIME_FLAT = ITEMS.registerItem("phanta_slime_flat",
            p -> new FlatSodaItem(p));
    /**
     * Jump boost for 4 minutes at level I.
     */
    public static final DeferredItem<SodaItem> PHANTA_SLIME = ITEMS.registerItem("phanta_slime",
            p -> new SodaItem(p, new MobEffectInstance(MobEffects.JUMP_BOOST, 4800, 0), 0xB0EF70));

    /**
     * Flat counterpart of the creeper soda below.
     */
    public static final DeferredItem<Item> MOUNTAIN_CREEPER_FLAT = ITEMS.registerItem("mountain_creeper_flat",
            p -> new FlatSodaItem(p));
    /**
     * Speed for 4 minutes at level I.
     */
    public static final DeferredItem<SodaItem> MOUNTAIN_CREEPER = ITEMS.registerItem("mountain_creeper",
            p -> new SodaItem(p, new MobEffectInstance(MobEffects.SPEED, 4800, 0), 0xB2E137));

    /**
     * Flat counterpart of the orange soda below.
     */
    public static final DeferredItem<Item> PHANTA_ORANGE_FLAT = ITEMS.registerItem("phanta_orange_flat",
            p -> new FlatSodaItem(p));
    /**
     * The only single soda with amplifier 1: absorption at level II for 2400 ticks, i.e. 2
     * minutes, half the usual duration.
     */
    public static final DeferredItem<SodaItem> PHANTA_ORANGE = ITEMS.registerItem("phanta_orange",
            p -> new SodaItem(p, new MobEffectInstance(MobEffects.ABSORPTION, 2400, 1), 0xEE7626));

    /**
     * Flat counterpart of the spruce soda below.
     */
    public static final DeferredItem<Item> SPRUCE_BEER_FLAT = ITEMS.registerItem("spruce_beer_flat",
            p -> new FlatSodaItem(p));
    /**
     * Resistance for 4 minutes at level I.
     */
    public static final DeferredItem<SodaItem> SPRUCE_BEER = ITEMS.registerItem("spruce_beer",
            p -> new SodaItem(p, new MobEffectInstance(MobEffects.RESISTANCE, 4800, 0), 0x7B9A81));

    /**
     * Flat counterpart of the cream soda below.
     */
    public static final DeferredItem<Item> PHANTA_CREAM_FLAT = ITEMS.registerItem("phanta_cream_flat",
            p -> new FlatSodaItem(p));
    /**
     * Regeneration runs 1200 ticks, just 1 minute, the shortest duration of any soda here.
     */
    public static final DeferredItem<SodaItem> PHANTA_CREAM = ITEMS.registerItem("phanta_cream",
            p -> new SodaItem(p, new MobEffectInstance(MobEffects.REGENERATION, 1200, 0), 0xFEF0E5));

    /**
     * Flat counterpart of the grape soda below.
     */
    public static final DeferredItem<Item> PHANTA_GRAPE_FLAT = ITEMS.registerItem("phanta_grape_flat",
            p -> new FlatSodaItem(p));
    /**
     * Night vision for 4 minutes at level I. The graveyard list below repeats this and the other
     * seven soda effects with the same durations and amplifiers.
     */
    public static final DeferredItem<SodaItem> PHANTA_GRAPE = ITEMS.registerItem("phanta_grape",
            p -> new SodaItem(p, new MobEffectInstance(MobEffects.NIGHT_VISION, 4800, 0), 0x640EA1));

    // === Graveyard: all eight soda effects plus Undying ===
    public static final DeferredItem<SodaItem> GRAVEYARD = ITEMS.registerItem("graveyard",
            p -> new SodaItem(p, List.of(
                    new MobEffectInstance(MobEffects.HASTE, 4800, 0),
                    new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 4800, 0),
                    new MobEffectInstance(MobEffects.JUMP_BOOST, 4800, 0),
                    new MobEffectInstance(MobEffects.SPEED, 4800, 0),
                    new MobEffectInstance(MobEffects.ABSORPTION, 2400, 1),
                    new MobEffectInstance(MobEffects.RESISTANCE, 4800, 0),
                    new MobEffectInstance(MobEffects.REGENERATION, 1200, 0),
                    new MobEffectInstance(MobEffects.NIGHT_VISION, 4800, 0),
                    new MobEffectInstance(ModEffects.UNDYING, 4800, 0)
            ), 0x9064D4));

    // === Items ===
    public static final DeferredItem<Item> CO2_CANISTER_EMPTY = ITEMS.registerItem("co2_canister_empty",
            p -> new Item(p.stacksTo(64)));
    /**
     * Empty canisters stack to 64, but a full one stacks to 1, so each full canister fills its own
     * slot.
     */
    public static final DeferredItem<Item> CO2_CANISTER_FULL = ITEMS.registerItem("co2_canister_full",
            p -> new Item(p.stacksTo(1)));
}
