// Stand-in for the game's Items: the vanilla items the mods name, under both lines' names for dyes.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Items {
    public static final Item AIR = register("air", 64);
    public static final Dyes DYE = new Dyes();
    public static final Item WHITE_DYE = DYE.pick(DyeColor.WHITE);
    public static final Item ORANGE_DYE = DYE.pick(DyeColor.ORANGE);
    public static final Item YELLOW_DYE = DYE.pick(DyeColor.YELLOW);
    public static final Item LIME_DYE = DYE.pick(DyeColor.LIME);
    public static final Item PURPLE_DYE = DYE.pick(DyeColor.PURPLE);
    public static final Item BROWN_DYE = DYE.pick(DyeColor.BROWN);
    public static final Item RED_DYE = DYE.pick(DyeColor.RED);
    public static final Item BLACK_DYE = DYE.pick(DyeColor.BLACK);
    /**
     * Every item here is a plain Item that has only a stack size, and the lava bucket also has a
     * remainder; in the game the pumpkin, sapling and lilac are block items that place blocks, and
     * the berries and melon slice are food.
     */
    public static final Item SUGAR = register("sugar", 64);
    public static final Item COCOA_BEANS = register("cocoa_beans", 64);
    public static final Item SWEET_BERRIES = register("sweet_berries", 64);
    public static final Item MELON_SLICE = register("melon_slice", 64);
    public static final Item GLOW_BERRIES = register("glow_berries", 64);
    public static final Item PUMPKIN = register("pumpkin", 64);
    public static final Item SPRUCE_SAPLING = register("spruce_sapling", 64);
    public static final Item LILAC = register("lilac", 64);
    public static final Item MILK_BUCKET = register("milk_bucket", 1);
    public static final Item BUCKET = register("bucket", 16);
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item COAL = register("coal", 64);
    public static final Item CHARCOAL = register("charcoal", 64);

    private static Item register(String name, int maxStackSize) {
        return register(name, new Item.Properties().stacksTo(maxStackSize));
    }

    private static Item register(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("minecraft", name), new Item(properties));
    }

    /** The dye of each colour (26.1 reaches them as Items.DYE.pick(colour)). */
    public static class Dyes {
        private final Map<DyeColor, Item> byColor = new EnumMap<>(DyeColor.class);

        private Dyes() {
            for (DyeColor color : DyeColor.values()) byColor.put(color, register(color.name().toLowerCase() + "_dye", 64));
        }

        public Item pick(DyeColor color) { return byColor.get(color); }
    }
}
