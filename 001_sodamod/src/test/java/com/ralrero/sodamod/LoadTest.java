package com.ralrero.sodamod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadsEverythingTheModRegisters() {
        String loaded = Main.load();
        for (String line : new String[] {"3 blocks:", "23 items:", "5 sound events:", "1 mob effect: ralrero_soda:undying (Undying)",
                "3 block entity types:", "3 menu types:", "functional_blocks: 3 items", "ingredients: 3 items", "food_and_drinks: 17 items",
                "Cocoa Cola #865E5B", "Graveyard #9064D4", "3 menu screens", "1 payload: [ralrero_soda:undying_save]"}) {
            assertTrue(loaded.contains(line), line);
        }
        assertFalse(loaded.contains("ralrero_soda."), "untranslated name");
    }
}
