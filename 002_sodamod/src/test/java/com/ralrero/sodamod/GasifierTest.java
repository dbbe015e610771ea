/*
 * Runs the gasifier with the shorter Play helpers. Canisters and fuel go in, then the ticks are
 * counted to the exact moment each full canister appears. Block state, drawn textures and a
 * reloaded copy are checked along the way.
 */
package com.ralrero.sodamod;

import static com.ralrero.sodamod.ModBlocks.*;
import static com.ralrero.sodamod.block.GasifierBlock.*;
import static net.minecraft.client.main.Main.tick;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralrero.sodamod.blockentity.GasifierBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class GasifierTest extends Play {
    BlockState s() { return lv.getBlockState(P); }

    @Test // coal fills canisters one per 200 ticks, flame and arrow drawn; a full result stops it; save/load keeps all
    void fill() {
        start(GASIFIER);
        shift(3, CO2_CANISTER_EMPTY);
        shift(1, COAL);
        tick(1);
        assertTrue(s().getValue(LIT) && s().getValue(PROCESSING));
        assertEquals(13, s().getLightEmission());
        assertTrue(slot(1).isEmpty());
        assertTrue(drawn("gasifier_flame_full.png") > 0);
        int a = drawn("gasifier_arrow_full.png");
        tick(100);
        assertTrue(drawn("gasifier_arrow_full.png") > a);
        // After 1 + 100 ticks of processing, a reloaded copy must hold 101 at index 2, so progress
        // survives saving.
        var f = reload(new GasifierBlockEntity(P, s()));
        assertEquals(1500, f.get(0));
        assertEquals(101, f.get(2));
        // 101 + 98 = 199 ticks leave the output empty. Tick 200 fills it and uses one of the three
        // canisters.
        tick(98);
        assertTrue(slot(2).isEmpty());
        tick(1);
        is(slot(2), CO2_CANISTER_FULL, 1);
        is(slot(0), CO2_CANISTER_EMPTY, 2);
        out(2);
        // With the output emptied, the next canister again takes exactly 200 ticks.
        tick(199);
        assertTrue(slot(2).isEmpty());
        tick(1);
        is(slot(2), CO2_CANISTER_FULL, 1);
        // This full canister stays in the output, so 300 more ticks use no canister and processing
        // stops.
        tick(300);
        is(slot(0), CO2_CANISTER_EMPTY, 1);
        assertFalse(s().getValue(PROCESSING));
    }

    @Test // a burnt lava bucket leaves its bucket in the fuel slot, as in a furnace
    void lava() {
        start(GASIFIER);
        shift(2, CO2_CANISTER_EMPTY);
        shift(1, LAVA_BUCKET);
        tick(1);
        assertTrue(s().getValue(LIT));
        is(slot(1), BUCKET, 1);
        tick(199);
        is(slot(2), CO2_CANISTER_FULL, 1);
    }

    @Test // no fuel or no canister: not lit, no progress
    void idle() {
        start(GASIFIER);
        shift(1, CO2_CANISTER_EMPTY);
        tick(5);
        assertFalse(s().getValue(LIT));
        // Without fuel there is no progress, so the arrow is not drawn.
        assertEquals(0, drawn("gasifier_arrow_full.png"));
        out(0);
        shift(1, COAL);
        tick(5);
        assertFalse(s().getValue(LIT));
        // Coal without a canister is not burnt.
        is(slot(1), COAL, 1);
    }
}
