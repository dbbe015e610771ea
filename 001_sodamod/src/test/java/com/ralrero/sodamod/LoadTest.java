/*
 * Checks that the mod registers and names everything it should, and that it can be built where no
 * client classes exist. The first test scans the text report from Main.load for expected entries
 * and for leftover translation keys. The second rebuilds the mod inside a class loader that
 * refuses client packages.
 */
package com.ralrero.sodamod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadsEverythingTheModRegisters() {
        String loaded = Main.load();
        for (String line : new String[] {"3 blocks:", "23 items:", "5 sound events:", "1 mob effect: ralrero_soda:undying (Undying)",
                "3 block entity types:", "3 menu types:", "functional_blocks: 3 items", "ingredients: 3 items", "food_and_drinks: 17 items",
                "Cocoa Cola #865E5B", "Graveyard #9064D4", "3 menu screens", "1 payload: [ralrero_soda:undying_save]"}) {
            // Each expected entry is its own assertion message, so a failure names the missing
            // line.
            assertTrue(loaded.contains(line), line);
        }
        // A remaining mod-prefixed key means some name lacks its English translation.
        assertFalse(loaded.contains("ralrero_soda."), "untranslated name");
    }

    @Test // a dedicated server has no client classes: the mod still constructs there
    void constructsWithoutClientClasses() throws Exception {
        String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) urls[i] = Path.of(paths[i]).toUri().toURL();
        // The parent is the platform loader, so every class-path class, the mod included, is
        // defined again by this loader, and each of its lookups passes through the override below.
        try (URLClassLoader server = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("net.minecraft.client.") || name.startsWith("net.neoforged.neoforge.client.")) throw new ClassNotFoundException(name);
                return super.loadClass(name, resolve);
            }
        }) {
            // The bus and the mod are reached by reflection so that they come from the isolated
            // loader; RalreroSoda.class here only supplies the name. A client class touched during
            // construction makes the test fail.
            Class<?> builder = server.loadClass("net.neoforged.bus.api.BusBuilder");
            Object modBus = builder.getMethod("build").invoke(builder.getMethod("builder").invoke(null));
            server.loadClass(RalreroSoda.class.getName()).getConstructor(server.loadClass("net.neoforged.bus.api.IEventBus")).newInstance(modBus);
        }
    }
}
