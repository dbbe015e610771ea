// Stand-in for the game's FuelValues: the furnace burn times of the fuels the stand-in has.
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FuelValues {
    public static final FuelValues VANILLA = new FuelValues(Map.of(Items.COAL, 1600, Items.CHARCOAL, 1600, Items.LAVA_BUCKET, 20000));
    private final Map<Item, Integer> values;

    private FuelValues(Map<Item, Integer> values) {
        this.values = values;
    }

    public boolean isFuel(ItemStack stack) { return values.containsKey(stack.getItem()); }
    public int burnDuration(ItemStack stack) { return values.getOrDefault(stack.getItem(), 0); }
}
