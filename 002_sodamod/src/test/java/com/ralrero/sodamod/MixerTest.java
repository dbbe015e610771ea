/*
 * Drives the soda mixer's menu and screen through the Play harness. Each test opens a fresh mixer
 * with start, fills it by shift-clicking stacks from the player, and presses the MIX spot. It then
 * checks menu slots, player totals, drawn texture widths or the saved data. As the checks use
 * them, slots 0 to 3 are the inputs, with 2 the flavour ingredient and 3 the can, and slot 4 is
 * the output.
 */
package com.ralrero.sodamod;

import static com.ralrero.sodamod.ModBlocks.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralrero.sodamod.blockentity.SodaMixerBlockEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class MixerTest extends Play {
    /**
     * click ticks the game once before each click, so n presses are also n ticks.
     */
    void press(int n) { while (n-- > 0) click(125, 60); }
    SodaMixerBlockEntity m() { return be(); }

    @Test // ten MIX presses make a Cocoa Cola (flat), the arrow growing each press
    void mix() {
        start(SODA_MIXER);
        shift(2, BLACK_DYE, SUGAR, COCOA_BEANS, SODA_CAN_EMPTY);
        // w starts at 0, so the first press must already draw part of the arrow. Only nine presses
        // are checked because the tenth finishes the mix.
        for (int i = 1, w = 0; i < 10; i++) {
            press(1);
            assertTrue(drawn("soda_mixer_arrow_full.png") > w, "press " + i);
            w = drawn("soda_mixer_arrow_full.png");
        }
        press(1);
        is(slot(4), COCOA_COLA_FLAT, 1);
        for (int i = 0; i < 4; i++) assertEquals(1, slot(i).getCount());
        // The shifted product does not merge into the output, which still holds one.
        shift(1, COCOA_COLA_FLAT);
        is(slot(4), COCOA_COLA_FLAT, 1);
    }

    @Test // milk makes Phanta Cream (flat) and gives the bucket back
    void milk() {
        start(SODA_MIXER);
        shift(1, WHITE_DYE, SUGAR, MILK_BUCKET, SODA_CAN_EMPTY);
        press(10);
        is(slot(4), PHANTA_CREAM_FLAT, 1);
        is(slot(2), MILK_BUCKET, 0);
        counts(1, BUCKET);
    }

    @Test // full output, wrong or duplicate ingredient, no can: no progress; save/load keeps items and progress
    void rules() {
        start(SODA_MIXER);
        shift(64, BLACK_DYE, SUGAR, COCOA_BEANS, SODA_CAN_EMPTY);
        // 640 presses are 64 mixes of 10, which fills the output to a full stack.
        press(640);
        is(slot(4), COCOA_COLA_FLAT, 64);
        shift(1, BLACK_DYE, SUGAR, COCOA_BEANS, SODA_CAN_EMPTY);
        press(1);
        assertEquals(0, m().getMixProgress());
        out(4);
        // The berries are a wrong ingredient and the second sugar is a duplicate, and neither may
        // start progress.
        for (var it : new ItemStack[] {new ItemStack(SWEET_BERRIES), new ItemStack(SUGAR)}) {
            pl.containerMenu.getSlot(2).set(it);
            press(1);
            assertEquals(0, m().getMixProgress());
        }
        pl.containerMenu.getSlot(2).set(new ItemStack(COCOA_BEANS));
        out(3);
        press(1);
        assertEquals(0, m().getMixProgress());
        shift(1, SODA_CAN_EMPTY);
        press(3);
        // After three presses, a fresh block entity loaded from the save must show that progress
        // and those inputs.
        var f = reload(new SodaMixerBlockEntity(P, lv.getBlockState(P)));
        assertEquals(3, f.getMixProgress());
        is(f.getItem(2), COCOA_BEANS, 1);
        is(f.getItem(3), SODA_CAN_EMPTY, 1);
    }

    @Test // triple click on MIXER: Graveyard mode mixes the 8 sodas; closing returns the items and ends the mode
    void graveyard() {
        start(SODA_MIXER);
        shift(2, BLACK_DYE, SUGAR, COCOA_BEANS, SODA_CAN_EMPTY);
        press(10);
        for (int i = 0; i < 3; i++) click(60, 10);
        assertTrue(drawn("/graveyard_mixer.png") > 0);
        assertTrue(reload(new SodaMixerBlockEntity(P, lv.getBlockState(P))).isGraveyardMode());
        // Switching mode hands the four inputs and the one product back to the player, and the can
        // now sits in slot 13.
        counts(1, BLACK_DYE, SUGAR, COCOA_BEANS, COCOA_COLA_FLAT);
        for (int i = 0; i < 5; i++) assertTrue(slot(i).isEmpty());
        is(slot(13), SODA_CAN_EMPTY, 1);
        shift(1, COCOA_COLA, DR_BLAZE, PHANTA_SLIME, MOUNTAIN_CREEPER, PHANTA_ORANGE, SPRUCE_BEER, PHANTA_CREAM, PHANTA_GRAPE);
        press(10);
        is(slot(14), GRAVEYARD, 1);
        shift(1, COCOA_COLA, SODA_CAN_EMPTY);
        mc.screen.onClose();
        assertFalse(m().isGraveyardMode());
        counts(1, GRAVEYARD, COCOA_COLA, SODA_CAN_EMPTY);
        counts(0, DR_BLAZE);
    }
}
