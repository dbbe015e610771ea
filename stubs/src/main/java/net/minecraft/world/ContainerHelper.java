// Stand-in for the game's ContainerHelper: both lines' save and load forms write one layout.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Items save under slot-number keys holding only id and count, and registries go unused; the game
 * writes an Items list whose entries carry a Slot byte and full components, and it skips
 * out-of-range slots on load.
 */
public class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && amount > 0 ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        CompoundTag saved = new CompoundTag();
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (stack.isEmpty()) continue;
            CompoundTag entry = new CompoundTag();
            entry.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            entry.putInt("count", stack.getCount());
            saved.put(String.valueOf(slot), entry);
        }
        tag.put("Items", saved);
        return tag;
    }

    public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        CompoundTag saved = tag.getCompound("Items");
        for (String slot : saved.getAllKeys()) {
            CompoundTag entry = saved.getCompound(slot);
            items.set(Integer.parseInt(slot), new ItemStack(BuiltInRegistries.ITEM.get(Identifier.parse(entry.getString("id"))), entry.getInt("count")));
        }
    }

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        saveAllItems(output.tag, items, null);
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        loadAllItems(input.tag, items, null);
    }
}
