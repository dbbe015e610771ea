package com.ralrero.sodamod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test // registrations, creative tabs in English, screens, payload
    void load() {
        String t = Main.load();
        for (String s : List.of("\n3 blocks:", "\n23 items:", "\n1 mob effect:", "\n3 block entity types:", "\n3 menu types:", "functional_blocks: 3 items",
                "ingredients: 3 items", "food_and_drinks: 17 items", "\n3 menu screens", "\n1 payload:", "Cocoa Cola #865E5B")) assertTrue(t.contains(s), s);
        assertFalse(t.contains("item.ralrero_soda") || t.contains("block.ralrero_soda"), t);
    }
}
