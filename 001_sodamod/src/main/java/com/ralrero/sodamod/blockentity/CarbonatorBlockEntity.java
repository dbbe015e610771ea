/*
 * Holds a two-slot carbonator inventory, with one slot for a full CO2 canister and one for a flat
 * soda. When both slots hold valid items, a valve press on the server swaps the full canister for
 * an empty one and the flat soda for its carbonated form. It then marks the block entity changed
 * so the new contents are saved. The Container methods, the menu built in createMenu and the NBT
 * save and load all work on the same item list, so they share one state.
 */
package com.ralrero.sodamod.blockentity;

import com.ralrero.sodamod.ModBlockEntities;
import com.ralrero.sodamod.ModBlocks;
import com.ralrero.sodamod.menu.CarbonatorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

/**
 * Acts as its own Container, so the menu created here reads and writes these two slots directly.
 */
public class CarbonatorBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int CANISTER_SLOT    = 0; // full CO2 canister
    public static final int SODA_SLOT        = 1; // flat soda
    /**
     * Sizes the item list and is reported as the container size, so it must equal the number of
     * slot indices above.
     */
    public static final int TOTAL_SLOTS      = 2;

    /**
     * A fixed-size list filled with ItemStack.EMPTY, so getItem never returns null and clearing
     * refills entries with EMPTY instead of shrinking the list.
     */
    private final NonNullList<ItemStack> items =
            NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY);

    public CarbonatorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CARBONATOR.get(), pos, state);
    }

    /** Creates a stack holding one full CO2 canister. */
    public static ItemStack makeFilledCanister() {
        // Each call builds a new stack of one, so callers can change it without affecting anyone
        // else's stack.
        return new ItemStack(ModBlocks.CO2_CANISTER_FULL.get());
    }

    // -------------------------------------------------------------------------
    // Soda type helpers
    // -------------------------------------------------------------------------

    public static boolean isFlatSoda(ItemStack stack) {
        // The empty check comes first, so an empty stack returns false. This must list the same
        // eight flat sodas that makeCarbonatedSoda maps. A type added here but not there would
        // pass hasValidRecipe and then turn into an empty stack on the valve press.
        return !stack.isEmpty() && (
                stack.is(ModBlocks.COCOA_COLA_FLAT.get())      ||
                stack.is(ModBlocks.DR_BLAZE_FLAT.get())        ||
                stack.is(ModBlocks.PHANTA_SLIME_FLAT.get())    ||
                stack.is(ModBlocks.MOUNTAIN_CREEPER_FLAT.get())||
                stack.is(ModBlocks.PHANTA_ORANGE_FLAT.get())   ||
                stack.is(ModBlocks.SPRUCE_BEER_FLAT.get())     ||
                stack.is(ModBlocks.PHANTA_CREAM_FLAT.get())    ||
                stack.is(ModBlocks.PHANTA_GRAPE_FLAT.get())
        );
    }

    /** Returns the carbonated counterpart for a given flat soda stack. */
    public static ItemStack makeCarbonatedSoda(ItemStack flat) {
        // Tests each flat type in turn and returns a new single carbonated stack of the matching
        // kind. For example, a Dr Blaze flat stack yields one Dr Blaze. Any other input falls
        // through to ItemStack.EMPTY.
        if (flat.is(ModBlocks.COCOA_COLA_FLAT.get()))      return new ItemStack(ModBlocks.COCOA_COLA.get());
        if (flat.is(ModBlocks.DR_BLAZE_FLAT.get()))        return new ItemStack(ModBlocks.DR_BLAZE.get());
        if (flat.is(ModBlocks.PHANTA_SLIME_FLAT.get()))    return new ItemStack(ModBlocks.PHANTA_SLIME.get());
        if (flat.is(ModBlocks.MOUNTAIN_CREEPER_FLAT.get()))return new ItemStack(ModBlocks.MOUNTAIN_CREEPER.get());
        if (flat.is(ModBlocks.PHANTA_ORANGE_FLAT.get()))   return new ItemStack(ModBlocks.PHANTA_ORANGE.get());
        if (flat.is(ModBlocks.SPRUCE_BEER_FLAT.get()))     return new ItemStack(ModBlocks.SPRUCE_BEER.get());
        if (flat.is(ModBlocks.PHANTA_CREAM_FLAT.get()))    return new ItemStack(ModBlocks.PHANTA_CREAM.get());
        if (flat.is(ModBlocks.PHANTA_GRAPE_FLAT.get()))    return new ItemStack(ModBlocks.PHANTA_GRAPE.get());
        return ItemStack.EMPTY;
    }

    // -------------------------------------------------------------------------
    // Recipe
    // -------------------------------------------------------------------------

    public static boolean isFilledCanister(ItemStack stack) {
        return !stack.isEmpty() && stack.is(ModBlocks.CO2_CANISTER_FULL.get());
    }

    /**
     * True only when slot 0 holds a full canister and slot 1 holds one of the eight flat sodas.
     * Stack counts are not checked.
     */
    public boolean hasValidRecipe() {
        return isFilledCanister(items.get(CANISTER_SLOT))
                && isFlatSoda(items.get(SODA_SLOT));
    }

    /**
     * Server side only: replaces the full canister with an empty one and turns
     * the flat soda into its carbonated counterpart.
     */
    public void onValveButtonPressed() {
        // Returning on a null level or on the client leaves all inventory changes to the server
        // side.
        if (level == null || level.isClientSide()) return;
        // Without a valid pair nothing changes, so pressing the valve with an empty or wrong
        // inventory does nothing.
        if (!hasValidRecipe()) return;

        // Both slots are overwritten with new stacks of one rather than shrunk.
        items.set(CANISTER_SLOT, new ItemStack(ModBlocks.CO2_CANISTER_EMPTY.get()));
        // makeCarbonatedSoda reads the old stack before set replaces it, so the mapping still sees
        // the flat type.
        items.set(SODA_SLOT,     makeCarbonatedSoda(items.get(SODA_SLOT)));
        // Flags the block entity as changed so the swapped contents get saved.
        setChanged();
    }

    // -------------------------------------------------------------------------
    // Container
    // -------------------------------------------------------------------------

    @Override public int          getContainerSize()                              { return TOTAL_SLOTS; }
    /**
     * True only when every slot is empty.
     */
    @Override public boolean      isEmpty()                                       { return items.stream().allMatch(ItemStack::isEmpty); }
    @Override public ItemStack    getItem(int slot)                               { return items.get(slot); }
    @Override public ItemStack    removeItem(int slot, int amount)                {
        // ContainerHelper.removeItem splits up to amount off the slot, and setChanged follows so
        // the change is saved.
        ItemStack s = ContainerHelper.removeItem(items, slot, amount);
        setChanged();
        return s;
    }
    /**
     * Takes the whole stack out without calling setChanged.
     */
    @Override public ItemStack    removeItemNoUpdate(int slot)                    { return ContainerHelper.takeItem(items, slot); }
    /**
     * Stores the stack as given and marks the block entity changed.
     */
    @Override public void         setItem(int slot, ItemStack stack)              { items.set(slot, stack); setChanged(); }
    /**
     * Delegates to the library's standard reach check for block entities.
     */
    @Override public boolean      stillValid(Player player)                       { return Container.stillValidBlockEntity(this, player); }
    @Override public void         clearContent()                                  { items.clear(); }

    // -------------------------------------------------------------------------
    // MenuProvider
    // -------------------------------------------------------------------------

    @Override
    public Component getDisplayName() {
        // Translation key used as the menu title.
        return Component.translatable("container.ralrero_soda.carbonator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Passes this block entity to the menu as its container, so slot edits in the menu act on
        // items.
        return new CarbonatorMenu(containerId, playerInventory, this);
    }

    // -------------------------------------------------------------------------
    // NBT
    // -------------------------------------------------------------------------

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Writes the slot list after the base data, and loadAdditional reads it back in the same
        // way.
        ContainerHelper.saveAllItems(output, items);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Loads into the existing fixed-size list, so the slot count stays TOTAL_SLOTS.
        ContainerHelper.loadAllItems(input, items);
    }
}
