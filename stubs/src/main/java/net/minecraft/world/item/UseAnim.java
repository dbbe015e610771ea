// Stand-in for the game's UseAnim (1.21.1 name); one of the ItemUseAnimation values here, so both lines override one hook.
package net.minecraft.world.item;

public class UseAnim extends ItemUseAnimation {
    public static final UseAnim DRINK = new UseAnim();
}
