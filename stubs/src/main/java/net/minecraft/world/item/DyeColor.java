// Stand-in for the game's DyeColor: the colours the mixer's recipes use.
package net.minecraft.world.item;

public enum DyeColor { WHITE, ORANGE, YELLOW, LIME, PURPLE, BROWN, RED, BLACK }
