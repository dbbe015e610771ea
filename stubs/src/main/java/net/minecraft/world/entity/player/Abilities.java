// Stand-in for the game's Abilities: instabuild is creative mode, where using an item doesn't use it up.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
