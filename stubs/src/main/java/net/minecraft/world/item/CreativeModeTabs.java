// Stand-in for the game's CreativeModeTabs: the keys of the tabs the mods fill.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = key("functional_blocks");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = key("ingredients");
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = key("food_and_drinks");
    /**
     * Only three tabs exist in this stub, whereas the game defines many more.
     */
    public static final List<ResourceKey<CreativeModeTab>> TABS = List.of(FUNCTIONAL_BLOCKS, INGREDIENTS, FOOD_AND_DRINKS);

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("minecraft", name));
    }
}
