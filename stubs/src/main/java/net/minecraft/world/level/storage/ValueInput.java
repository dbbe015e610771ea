// Stand-in for the game's ValueInput (26.1 loads), reading a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public class ValueInput {
    public final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public int getIntOr(String key, int defaultValue) { return tag.contains(key) ? tag.getInt(key) : defaultValue; }
    public boolean getBooleanOr(String key, boolean defaultValue) { return tag.contains(key) ? tag.getBoolean(key) : defaultValue; }
}
