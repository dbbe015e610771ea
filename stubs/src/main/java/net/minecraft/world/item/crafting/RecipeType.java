// Stand-in for the game's RecipeType: only smelting, whose fuels ItemStack.getBurnTime asks for.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<Object> SMELTING = new RecipeType<>() {};
}
