// Stand-in for the game's CompoundTag: named ints, booleans, strings and nested tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void putInt(String key, int value) { tags.put(key, value); }
    public void putBoolean(String key, boolean value) { tags.put(key, value); }
    public void putString(String key, String value) { tags.put(key, value); }
    public void put(String key, CompoundTag value) { tags.put(key, value); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public int getInt(String key) { return tags.get(key) instanceof Integer i ? i : 0; }
    public boolean getBoolean(String key) { return tags.get(key) instanceof Boolean b && b; }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    /**
     * Prints map form {key=value} in insertion order, not the game's SNBT text.
     */
    @Override public String toString() { return tags.toString(); }
}
