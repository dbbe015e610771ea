/*
 * Plays the soda mixer through its screen. Ingredients and an empty can are shift-clicked in, and
 * each right-click on the mix spot, after a tick, adds one step of progress; the tenth step yields
 * a flat soda. The tests check the drawn arrow, the button sound and the returned bucket, the
 * cases that refuse to start, and saving of progress and mode. The last test covers graveyard mode
 * with its extra slots.
 */
package com.ralrero.sodamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralrero.sodamod.blockentity.SodaMixerBlockEntity;
import com.ralrero.sodamod.screen.SodaMixerScreen;

import java.util.Collections;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class MixerTest extends Play {
    static final BlockPos POS = new BlockPos(1, 0, 0);

    /**
     * Ingredients land in slots 0 to 2 in the order given, and the empty can follows last in slot
     * 3; the result appears in slot 4.
     */
    SodaMixerBlockEntity openWith(Item... items) {
        SodaMixerBlockEntity mixer = placeAndUse(POS, ModBlocks.SODA_MIXER.get());
        for (Item item : items) shiftIn(new ItemStack(item));
        shiftIn(new ItemStack(ModBlocks.SODA_CAN_EMPTY.get()));
        return mixer;
    }

    // Each press after a tick, so the screen sees what the server changed.
    void pressMix(int times) {
        for (int i = 0; i < times; i++) {
            Main.tick(1);
            // Offsets are from the screen's top-left corner, so (125, 60) hits the same spot
            // whatever the window size.
            rightClick(125, 60);
        }
    }

    @Test
    void mixesCocoaColaThroughTheScreen() {
        SodaMixerBlockEntity mixer = openWith(Items.DYE.pick(DyeColor.BLACK), Items.SUGAR, Items.COCOA_BEANS);
        assertInstanceOf(SodaMixerScreen.class, mc.screen);
        int arrow = 0;
        // Presses 1 to 9 must each widen the arrow; the tenth press finishes the mix.
        for (int press = 1; press < 10; press++) {
            pressMix(1);
            assertTrue(drawnWidth("soda_mixer_arrow_full.png") > arrow, "arrow grows at press " + press);
            arrow = drawnWidth("soda_mixer_arrow_full.png");
        }
        pressMix(1);
        assertTrue(mixer.getItem(4).is(ModBlocks.COCOA_COLA_FLAT.get()) && mixer.getItem(4).getCount() == 1);
        for (int slot = 0; slot < 4; slot++) assertTrue(mixer.getItem(slot).isEmpty());
        // Ten accepted presses must give exactly ten button sounds.
        assertEquals(10, Collections.frequency(mc.getSoundManager().played, ModSounds.MIXER_BUTTON));
        // Shift-clicking a flat cola from the inventory must leave the output at 1, since the
        // output slot takes nothing from the player.
        shiftIn(new ItemStack(ModBlocks.COCOA_COLA_FLAT.get()));
        assertEquals(1, mixer.getItem(4).getCount(), "output is machine-only");
    }

    @Test
    void milkGivesBackItsBucket() {
        SodaMixerBlockEntity mixer = openWith(Items.DYE.pick(DyeColor.WHITE), Items.SUGAR, Items.MILK_BUCKET);
        pressMix(10);
        assertTrue(mixer.getItem(4).is(ModBlocks.PHANTA_CREAM_FLAT.get()));
        // The milk bucket comes back to the player's inventory as an empty bucket.
        assertEquals(1, count(Items.BUCKET));
    }

    @Test
    void wrongRecipesFullOutputAndSaves() {
        SodaMixerBlockEntity mixer = openWith(Items.DYE.pick(DyeColor.BLACK), Items.SUGAR, Items.SWEET_BERRIES);
        // Black dye, sugar and berries match no recipe, so the press adds no progress.
        pressMix(1);
        assertEquals(0, mixer.getMixProgress(), "no recipe");
        // Sugar in slot 2 repeats the sugar in slot 1, and the press must be refused.
        mixer.setItem(2, new ItemStack(Items.SUGAR));
        pressMix(1);
        assertEquals(0, mixer.getMixProgress(), "duplicate");
        mixer.setItem(2, new ItemStack(Items.COCOA_BEANS));
        mixer.setItem(3, ItemStack.EMPTY);
        pressMix(1);
        assertEquals(0, mixer.getMixProgress(), "no can");
        // None of the three refused presses may play the button sound.
        assertTrue(mc.getSoundManager().played.isEmpty());
        mixer.setItem(3, new ItemStack(ModBlocks.SODA_CAN_EMPTY.get()));
        // A full 64-stack of the result leaves no room, so mixing is refused.
        mixer.setItem(4, new ItemStack(ModBlocks.COCOA_COLA_FLAT.get(), 64));
        pressMix(1);
        assertEquals(0, mixer.getMixProgress(), "full output");
        mixer.setItem(4, ItemStack.EMPTY);
        // Three accepted presses give progress 3, which the reloaded copy must keep, along with
        // its ingredients and can.
        pressMix(3);
        SodaMixerBlockEntity loaded = new SodaMixerBlockEntity(POS, mixer.getBlockState());
        loaded.loadWithComponents(mixer.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        assertEquals(3, loaded.getMixProgress());
        assertTrue(loaded.getItem(2).is(Items.COCOA_BEANS) && loaded.getItem(3).is(ModBlocks.SODA_CAN_EMPTY.get()));
    }

    @Test
    void graveyardModeMixesAGraveyard() {
        SodaMixerBlockEntity mixer = openWith(Items.DYE.pick(DyeColor.BLACK), Items.SUGAR);
        // Three right-clicks at (60, 10) must leave graveyard mode on, and a reloaded copy must
        // keep it.
        for (int i = 0; i < 3; i++) rightClick(60, 10);
        assertTrue(mixer.isGraveyardMode());
        SodaMixerBlockEntity loaded = new SodaMixerBlockEntity(POS, mixer.getBlockState());
        loaded.loadWithComponents(mixer.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        assertTrue(loaded.isGraveyardMode(), "saved");
        assertTrue(drawnWidth("graveyard_mixer.png") > 0);
        // Switching the mode hands the sugar back and moves the can from slot 3 to slot 13. The
        // eight sodas are then shift-clicked in, and the cocktail appears in slot 14.
        assertEquals(1, count(Items.SUGAR));
        assertTrue(mixer.getItem(3).isEmpty() && mixer.getItem(13).is(ModBlocks.SODA_CAN_EMPTY.get()));
        for (var soda : new Item[] {ModBlocks.COCOA_COLA.get(), ModBlocks.DR_BLAZE.get(), ModBlocks.PHANTA_SLIME.get(), ModBlocks.MOUNTAIN_CREEPER.get(),
                ModBlocks.PHANTA_ORANGE.get(), ModBlocks.SPRUCE_BEER.get(), ModBlocks.PHANTA_CREAM.get(), ModBlocks.PHANTA_GRAPE.get()}) {
            shiftIn(new ItemStack(soda));
        }
        pressMix(10);
        assertTrue(mixer.getItem(14).is(ModBlocks.GRAVEYARD.get()));
        // Closing the screen gives the cocktail to the player and leaves the mixer empty with the
        // mode off.
        mc.screen.onClose();
        assertEquals(1, count(ModBlocks.GRAVEYARD.get()));
        assertTrue(!mixer.isGraveyardMode() && mixer.isEmpty());
    }
}
