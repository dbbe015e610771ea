/*
 * Drives a gasifier through its real menu and game ticks and checks what it does. Coal or a lava
 * bucket as fuel turns empty CO2 canisters into full ones, and nothing runs without fuel, a
 * canister and a free output slot. A single running sound loops while it works. Each test opens
 * the block with the shared Play helpers, then reads slots, block-state flags, drawn textures and
 * the sound manager's lists.
 */
package com.ralrero.sodamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralrero.sodamod.block.GasifierBlock;
import com.ralrero.sodamod.blockentity.GasifierBlockEntity;
import com.ralrero.sodamod.client.GasifierRunningSound;
import com.ralrero.sodamod.screen.GasifierScreen;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class GasifierTest extends Play {
    GasifierBlockEntity gasifier;

    /**
     * Places the gasifier at pos and opens its menu, then shift-clicks the canisters before the
     * coal, so the fuel arrives last. A zero count skips that stack, which
     * needsFuelCanisterAndRoom uses to leave the fuel slot empty.
     */
    void open(BlockPos pos, int canisters, int coal) {
        gasifier = placeAndUse(pos, ModBlocks.GASIFIER.get());
        if (canisters > 0) shiftIn(new ItemStack(ModBlocks.CO2_CANISTER_EMPTY.get(), canisters));
        if (coal > 0) shiftIn(new ItemStack(Items.COAL, coal));
    }

    boolean lit() { return gasifier.getBlockState().getValue(GasifierBlock.LIT); }
    boolean processing() { return gasifier.getBlockState().getValue(GasifierBlock.PROCESSING); }

    @Test
    void fillsCanistersFromCoal() {
        open(new BlockPos(2, 0, 0), 3, 1);
        assertInstanceOf(GasifierScreen.class, mc.screen);
        BlockState state = level.getBlockState(gasifier.getBlockPos());
        assertTrue(state.getValue(GasifierBlock.LIT) && state.getValue(GasifierBlock.PROCESSING));
        assertEquals(13, state.getLightEmission());
        assertTrue(gasifier.getItem(1).isEmpty());
        // The arrow width before any time passes is the baseline; 60 ticks later it must be wider,
        // so the drawn arrow follows the server's progress.
        int arrow = drawnWidth("gasifier_arrow_full.png");
        Main.tick(60);
        assertTrue(drawnWidth("gasifier_flame_full.png") > 0 && drawnWidth("gasifier_arrow_full.png") > arrow);
        // The coal went in with one tick inside shiftIn, so 1 + 60 + 138 = 199 ticks have run and
        // the canister must not be done yet. The single tick after it, tick 200, must deliver it.
        Main.tick(138);
        assertTrue(gasifier.getItem(2).isEmpty());
        Main.tick(1);
        assertTrue(gasifier.getItem(2).is(ModBlocks.CO2_CANISTER_FULL.get()));
        assertEquals(2, gasifier.getItem(0).getCount());
        // Index 2 is the output slot in the menu. Shift-clicking it moves the full canister to the
        // inventory and frees room, so the next 200 ticks can fill another.
        player.containerMenu.quickMoveStack(player, 2);
        Main.tick(200);
        assertTrue(gasifier.getItem(2).is(ModBlocks.CO2_CANISTER_FULL.get()));
        assertEquals(1, gasifier.getItem(0).getCount());
        // A fresh block entity loaded from the saved tag must match each of the four values read
        // by get, and the slots, so progress and fuel survive a save.
        GasifierBlockEntity loaded = new GasifierBlockEntity(gasifier.getBlockPos(), state);
        loaded.loadWithComponents(gasifier.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        for (int i = 0; i < 4; i++) assertEquals(gasifier.get(i), loaded.get(i));
        assertEquals(1, loaded.getItem(0).getCount());
        assertTrue(loaded.getItem(2).is(ModBlocks.CO2_CANISTER_FULL.get()));
    }

    @Test
    void lavaBucketLeavesItsBucket() {
        gasifier = placeAndUse(new BlockPos(2, 0, 2), ModBlocks.GASIFIER.get());
        shiftIn(new ItemStack(ModBlocks.CO2_CANISTER_EMPTY.get(), 2), new ItemStack(Items.LAVA_BUCKET));
        assertTrue(lit() && gasifier.getItem(1).is(Items.BUCKET));
        Main.tick(199);
        assertTrue(gasifier.getItem(2).is(ModBlocks.CO2_CANISTER_FULL.get()));
    }

    @Test
    void needsFuelCanisterAndRoom() {
        open(new BlockPos(2, 0, 1), 2, 0);
        // Canisters without fuel: twenty ticks neither light the block nor start it, and the value
        // at index 2 stays 0.
        Main.tick(20);
        assertFalse(lit() || processing());
        assertEquals(0, gasifier.get(2));
        gasifier.setItem(0, ItemStack.EMPTY);
        gasifier.setItem(1, new ItemStack(Items.COAL));
        // Fuel without a canister must not be burnt, so the coal count stays 1.
        Main.tick(20);
        assertFalse(lit() || processing());
        assertEquals(1, gasifier.getItem(1).getCount());
        // With a canister back but the output slot already holding a full canister, 300 ticks must
        // leave the input count at 1.
        gasifier.setItem(0, new ItemStack(ModBlocks.CO2_CANISTER_EMPTY.get()));
        gasifier.setItem(2, new ItemStack(ModBlocks.CO2_CANISTER_FULL.get()));
        Main.tick(300);
        assertFalse(processing());
        assertEquals(1, gasifier.getItem(0).getCount());
    }

    @Test
    void playsOneLoopWhileProcessing() {
        open(new BlockPos(4, 0, 4), 1, 1);
        Main.tick(10);
        assertEquals(1, mc.getSoundManager().playing.size());
        assertInstanceOf(GasifierRunningSound.class, mc.getSoundManager().playing.get(0));
        assertTrue(mc.getSoundManager().played.contains(ModSounds.GASIFIER_RUNNING));
        Main.tick(20);
        assertEquals(1, mc.getSoundManager().playing.size());
        // One canister takes 200 ticks, so after 10 + 20 + 200 more ticks the work is done and the
        // loop must have stopped.
        Main.tick(200);
        assertFalse(processing());
        assertTrue(mc.getSoundManager().playing.isEmpty());
    }
}
