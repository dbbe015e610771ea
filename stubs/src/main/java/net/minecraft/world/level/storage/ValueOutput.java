// Stand-in for the game's ValueOutput (26.1 saves), writing into a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public class ValueOutput {
    public final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public void putInt(String key, int value) { tag.putInt(key, value); }
    public void putBoolean(String key, boolean value) { tag.putBoolean(key, value); }
}
