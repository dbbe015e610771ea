// Stand-in for the game's ItemUseAnimation (26.1).
package net.minecraft.world.item;

public class ItemUseAnimation {
    public static final ItemUseAnimation NONE = new ItemUseAnimation();
    public static final ItemUseAnimation DRINK = new ItemUseAnimation();
}
