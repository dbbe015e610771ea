// Stand-in for the game's HolderLookup; the provider only travels with saves and loads.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
