// Stand-in for the game's CreativeModeTab; tabs are known here by their keys only.
package net.minecraft.world.item;

public class CreativeModeTab {
}
