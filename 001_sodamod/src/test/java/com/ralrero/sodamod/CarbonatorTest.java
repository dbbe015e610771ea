/*
 * Client-driven carbonator tests. Each test places the machine, checks its screen opened, puts a
 * canister and a soda in, and clicks the screen at (90, 40). It then inspects the entity's slots,
 * the player's inventory and the sounds played. The tests cover carbonating one soda at a time, a
 * save/load round trip, and valve presses that must change nothing.
 */
package com.ralrero.sodamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralrero.sodamod.blockentity.CarbonatorBlockEntity;
import com.ralrero.sodamod.screen.CarbonatorScreen;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class CarbonatorTest extends Play {
    static final BlockPos POS = new BlockPos(0, 0, 2);

    CarbonatorBlockEntity carbonate(ItemStack canister, ItemStack soda) {
        CarbonatorBlockEntity carbonator = placeAndUse(POS, ModBlocks.CARBONATOR.get());
        assertInstanceOf(CarbonatorScreen.class, mc.screen);
        shiftIn(canister, soda);
        rightClick(90, 40);
        return carbonator;
    }

    @Test
    void carbonatesAStackOneSodaAtATime() {
        CarbonatorBlockEntity carbonator = carbonate(new ItemStack(ModBlocks.CO2_CANISTER_FULL.get()), new ItemStack(ModBlocks.PHANTA_GRAPE_FLAT.get(), 2));
        // The soda slot holds a single item, so only one of the two flat sodas goes in.
        assertEquals(1, count(ModBlocks.PHANTA_GRAPE_FLAT.get()), "the player keeps the second flat soda");
        assertTrue(carbonator.getItem(1).is(ModBlocks.PHANTA_GRAPE.get()) && carbonator.getItem(1).getCount() == 1);
        assertTrue(carbonator.getItem(0).is(ModBlocks.CO2_CANISTER_EMPTY.get()));
        assertTrue(mc.getSoundManager().played.contains(ModSounds.CARBONATOR_CO2));
        player.containerMenu.quickMoveStack(player, 0);
        player.containerMenu.quickMoveStack(player, 1);
        // slots.size() - 9 is the first hotbar slot, because the menu adds its 27 main inventory
        // slots before the 9 hotbar ones. Shift-clicking it sends the remaining flat soda into the
        // soda slot.
        player.containerMenu.quickMoveStack(player, player.containerMenu.slots.size() - 9);
        shiftIn(new ItemStack(ModBlocks.CO2_CANISTER_FULL.get()));
        rightClick(90, 40);
        assertTrue(carbonator.getItem(1).is(ModBlocks.PHANTA_GRAPE.get()));
        assertEquals(1, count(ModBlocks.PHANTA_GRAPE.get()));
        assertEquals(0, count(ModBlocks.PHANTA_GRAPE_FLAT.get()));
        CarbonatorBlockEntity loaded = new CarbonatorBlockEntity(POS, carbonator.getBlockState());
        // A fresh entity loaded from the saved data must hold the same empty canister and
        // carbonated soda.
        loaded.loadWithComponents(carbonator.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        assertTrue(loaded.getItem(0).is(ModBlocks.CO2_CANISTER_EMPTY.get()) && loaded.getItem(1).is(ModBlocks.PHANTA_GRAPE.get()));
    }

    @Test
    void valveNeedsAFullCanisterAndAFlatSoda() {
        CarbonatorBlockEntity carbonator = carbonate(new ItemStack(ModBlocks.CO2_CANISTER_EMPTY.get()), new ItemStack(ModBlocks.DR_BLAZE_FLAT.get()));
        // The canister slot accepts only full canisters, so the empty one is refused.
        assertTrue(carbonator.getItem(0).isEmpty(), "an empty canister is not taken");
        carbonator.setItem(0, new ItemStack(ModBlocks.CO2_CANISTER_EMPTY.get()));
        // The valve button is sent directly, bypassing the screen, so this checks that the server
        // also refuses an empty canister.
        mc.gameMode.handleInventoryButtonClick(player.containerMenu.containerId, 0);
        assertTrue(carbonator.getItem(1).is(ModBlocks.DR_BLAZE_FLAT.get()));
        carbonator.setItem(0, new ItemStack(ModBlocks.CO2_CANISTER_FULL.get()));
        carbonator.setItem(1, new ItemStack(Items.SUGAR));
        mc.gameMode.handleInventoryButtonClick(player.containerMenu.containerId, 0);
        assertTrue(carbonator.getItem(0).is(ModBlocks.CO2_CANISTER_FULL.get()) && carbonator.getItem(1).is(Items.SUGAR));
        assertTrue(mc.getSoundManager().played.isEmpty());
    }
}
