/*
 * Checks the mod's registrations, English names, screens and payload through the Main.load report.
 * It also checks that the mod can be built in a class loader that refuses all client packages, as
 * on a dedicated server.
 */
package com.ralrero.sodamod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test // registrations, creative tabs in English, screens, payload
    void load() {
        String t = Main.load();
        // The leading newline ties each count to the start of a line, so a report line such as "13
        // blocks:" cannot satisfy "\n3 blocks:".
        for (String s : List.of("\n3 blocks:", "\n23 items:", "\n1 mob effect:", "\n3 block entity types:", "\n3 menu types:", "functional_blocks: 3 items",
                "ingredients: 3 items", "food_and_drinks: 17 items", "\n3 menu screens", "\n1 payload:", "Cocoa Cola #865E5B")) assertTrue(t.contains(s), s);
        // Any item or block translation key left in the report fails the test, and the message
        // prints the whole report.
        assertFalse(t.contains("item.ralrero_soda") || t.contains("block.ralrero_soda"), t);
    }

    @Test // a dedicated server has no client classes: the mod still constructs there
    void serverLoad() throws Exception {
        String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) urls[i] = Path.of(paths[i]).toUri().toURL();
        // With the platform loader as parent, class-path classes are defined here. So every load,
        // including those made while the mod is constructed, passes this filter.
        try (URLClassLoader server = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("net.minecraft.client.") || name.startsWith("net.neoforged.neoforge.client.")) throw new ClassNotFoundException(name);
                return super.loadClass(name, resolve);
            }
        }) {
            // Reflection keeps the bus and the mod inside the isolated loader.
            Class<?> builder = server.loadClass("net.neoforged.bus.api.BusBuilder");
            Object modBus = builder.getMethod("build").invoke(builder.getMethod("builder").invoke(null));
            server.loadClass(RalreroSoda.class.getName()).getConstructor(server.loadClass("net.neoforged.bus.api.IEventBus")).newInstance(modBus);
        }
    }
}
