// Stand-in for the game's ItemStackTemplate (26.1): the item a stack is made from.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item) {
    public ItemStack create() { return new ItemStack(item); }
}
