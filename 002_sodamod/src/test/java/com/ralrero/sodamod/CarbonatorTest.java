package com.ralrero.sodamod;

import static com.ralrero.sodamod.ModBlocks.*;

import com.ralrero.sodamod.blockentity.CarbonatorBlockEntity;
import org.junit.jupiter.api.Test;

class CarbonatorTest extends Play {
    @Test // one flat soda of a stack goes in; the valve carbonates it with a full canister, not with an empty one; save/load keeps items
    void valve() {
        start(CARBONATOR);
        // Slot 0 takes the canister, slot 1 the soda.
        shift(1, CO2_CANISTER_FULL);
        shift(2, PHANTA_GRAPE_FLAT);
        // Only one of the two went in; the other stays with the player.
        counts(1, PHANTA_GRAPE_FLAT);
        // (90, 40) is the valve.
        click(90, 40);
        is(slot(1), PHANTA_GRAPE, 1);
        is(slot(0), CO2_CANISTER_EMPTY, 1);
        out(1);
        // size - 36 is the player's inventory slot 9, which holds the leftover flat soda.
        out(pl.containerMenu.slots.size() - 36);
        click(90, 40);
        is(slot(1), PHANTA_GRAPE_FLAT, 1);
        out(0);
        shift(1, CO2_CANISTER_FULL);
        click(90, 40);
        is(slot(1), PHANTA_GRAPE, 1);
        counts(1, PHANTA_GRAPE);
        counts(0, PHANTA_GRAPE_FLAT);
        out(0);
        // The soda in slot 1 is already carbonated, so this click leaves the canister full.
        shift(1, CO2_CANISTER_FULL);
        click(90, 40);
        is(slot(0), CO2_CANISTER_FULL, 1);
        var f = reload(new CarbonatorBlockEntity(P, lv.getBlockState(P)));
        is(f.getItem(0), CO2_CANISTER_FULL, 1);
        is(f.getItem(1), PHANTA_GRAPE, 1);
    }
}
