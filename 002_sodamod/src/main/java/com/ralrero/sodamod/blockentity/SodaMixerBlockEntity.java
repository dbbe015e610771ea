/*
 * Runs a soda mixer that has two modes and stores fifteen item slots, with separate ingredient,
 * can and output slots for each mode. Each mix button press on the server raises a shared progress
 * counter, and the tenth valid press in a row consumes the inputs and fills the output. A press
 * with an invalid recipe, any change to a non-output slot, or a mode switch puts progress back to
 * zero. The progress value and the mode are exposed through ContainerData for the menu, and both
 * are saved to the tag together with the items.
 */
package com.ralrero.sodamod.blockentity;

import com.ralrero.sodamod.ModBlockEntities;
import com.ralrero.sodamod.ModBlocks;
import com.ralrero.sodamod.menu.SodaMixerMenu;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

// The mixer's block entity. Holds the slots of both the normal mode and the
// Graveyard mode, tracks the shared mix progress, and crafts on button presses.
public class SodaMixerBlockEntity extends BlockEntity implements Container, MenuProvider, ContainerData {

    /**
     * Normal-mode layout: slots 0 to 2 hold the ingredients, because findRecipe reads indices 0 up
     * to this count, then come the can slot and the output slot.
     */
    public static final int INGREDIENT_SLOT_COUNT = 3;
    public static final int CAN_SLOT = 3;
    public static final int OUTPUT_SLOT = 4;
    // Slots used only by the Graveyard mode: eight soda wells, a can slot and an output slot.
    public static final int GRAVEYARD_WELL_START = 5;
    public static final int GRAVEYARD_WELL_COUNT = 8;
    public static final int GRAVEYARD_CAN_SLOT = 13;
    public static final int GRAVEYARD_OUTPUT_SLOT = 14;
    /**
     * Resolves to 15, which is the size of the items list and the value getContainerSize reports.
     */
    public static final int TOTAL_SLOTS = GRAVEYARD_OUTPUT_SLOT + 1;

    /**
     * Presses needed per craft: after the ninth valid press progress is 9, and the tenth raises it
     * to 10, crafts, and sets it back to 0.
     */
    public static final int MIXES_REQUIRED = 10;

    /**
     * The result is a supplier, so each craft builds a new ItemStack; that stack is placed in the
     * output slot and later grown, so sharing one instance would not work.
     */
    public record MixerRecipe(Set<Item> ingredients, Supplier<ItemStack> result) {}

    private static final List<MixerRecipe> RECIPES = List.of(
            new MixerRecipe(Set.of(Items.BLACK_DYE, Items.SUGAR, Items.COCOA_BEANS), () -> new ItemStack(ModBlocks.COCOA_COLA_FLAT.get())),
            new MixerRecipe(Set.of(Items.RED_DYE, Items.SUGAR, Items.SWEET_BERRIES), () -> new ItemStack(ModBlocks.DR_BLAZE_FLAT.get())),
            new MixerRecipe(Set.of(Items.LIME_DYE, Items.SUGAR, Items.MELON_SLICE), () -> new ItemStack(ModBlocks.PHANTA_SLIME_FLAT.get())),
            new MixerRecipe(Set.of(Items.YELLOW_DYE, Items.SUGAR, Items.GLOW_BERRIES), () -> new ItemStack(ModBlocks.MOUNTAIN_CREEPER_FLAT.get())),
            new MixerRecipe(Set.of(Items.ORANGE_DYE, Items.SUGAR, Items.PUMPKIN), () -> new ItemStack(ModBlocks.PHANTA_ORANGE_FLAT.get())),
            new MixerRecipe(Set.of(Items.BROWN_DYE, Items.SUGAR, Items.SPRUCE_SAPLING), () -> new ItemStack(ModBlocks.SPRUCE_BEER_FLAT.get())),
            new MixerRecipe(Set.of(Items.WHITE_DYE, Items.SUGAR, Items.MILK_BUCKET), () -> new ItemStack(ModBlocks.PHANTA_CREAM_FLAT.get())),
            new MixerRecipe(Set.of(Items.PURPLE_DYE, Items.SUGAR, Items.LILAC), () -> new ItemStack(ModBlocks.PHANTA_GRAPE_FLAT.get())));

    /**
     * The union of every recipe's ingredients, used by isIngredient. Sugar appears in all eight
     * recipes but is stored once.
     */
    private static final Set<Item> ALL_INGREDIENTS = RECIPES.stream()
            .flatMap(recipe -> recipe.ingredients().stream())
            .collect(Collectors.toUnmodifiableSet());

    /**
     * Empty slots hold ItemStack.EMPTY and never null, so the isEmpty checks in this class need no
     * null test.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY);
    private int mixProgress = 0;
    private boolean graveyardMode = false;

    public SodaMixerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SODA_MIXER.get(), pos, state);
    }

    @Override
    public int getContainerSize() {
        return TOTAL_SLOTS;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
        // Taking from an output slot keeps progress, while taking a non-empty amount from any
        // input slot restarts the mix.
        if (!isOutputSlot(slot) && !removed.isEmpty()) {
            resetProgress();
        }
        setChanged();
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Unlike removeItem, this neither resets progress nor calls setChanged.
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // Any write to a non-output slot resets progress, even when the new stack equals the old
        // one or is empty.
        if (!isOutputSlot(slot)) {
            resetProgress();
        }
        setChanged();
    }

    private static boolean isOutputSlot(int slot) {
        return slot == OUTPUT_SLOT || slot == GRAVEYARD_OUTPUT_SLOT;
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // Only the slots are emptied; mixProgress and graveyardMode stay as they were.
        items.clear();
    }

    @Override
    public int get(int index) {
        // Index 0 is the progress and index 1 is the mode encoded as 1 or 0, which matches
        // getCount of 2; any other index reads 0, and set ignores it.
        if (index == 0) {
            return mixProgress;
        }
        if (index == 1) {
            return graveyardMode ? 1 : 0;
        }
        return 0;
    }

    @Override
    public void set(int index, int value) {
        if (index == 0) {
            this.mixProgress = value;
        } else if (index == 1) {
            // Any non-zero value turns the Graveyard mode on.
            this.graveyardMode = value != 0;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ralrero_soda.soda_mixer");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new SodaMixerMenu(containerId, inventory, this);
    }

    public int getMixProgress() {
        return mixProgress;
    }

    public boolean isGraveyardMode() {
        return graveyardMode;
    }

    public void setGraveyardMode(boolean graveyardMode) {
        // Setting the current mode again returns early, so progress survives a redundant toggle.
        if (this.graveyardMode == graveyardMode) {
            return;
        }
        this.graveyardMode = graveyardMode;
        resetProgress();
        setChanged();
    }

    // The eight carbonated sodas accepted by the Graveyard recipe, built lazily.
    private static Set<Item> getGraveyardSodas() {
        // Built on first use, so the ModBlocks get() calls run then and not when the class loads;
        // later calls return the cached set.
        return graveyardSodas == null ? (graveyardSodas = Set.of(
                ModBlocks.COCOA_COLA.get(),
                ModBlocks.DR_BLAZE.get(),
                ModBlocks.PHANTA_SLIME.get(),
                ModBlocks.MOUNTAIN_CREEPER.get(),
                ModBlocks.PHANTA_ORANGE.get(),
                ModBlocks.SPRUCE_BEER.get(),
                ModBlocks.PHANTA_CREAM.get(),
                ModBlocks.PHANTA_GRAPE.get())) : graveyardSodas;
    }

    private static Set<Item> graveyardSodas;

    public static boolean isCarbonatedSoda(ItemStack stack) {
        return !stack.isEmpty() && getGraveyardSodas().contains(stack.getItem());
    }

    // The Graveyard recipe: exactly one of every carbonated soda (8), an
    // empty Soda Can, no reuse of a soda type, and an empty output slot.
    public boolean hasValidGraveyardRecipe() {
        Set<Item> seenSodas = new HashSet<>();
        for (int i = 0; i < GRAVEYARD_WELL_COUNT; i++) {
            ItemStack stack = items.get(GRAVEYARD_WELL_START + i);
            // A non-soda or empty well fails, and so does a second copy of a soda type: two Cocoa
            // Colas make add return false.
            if (!isCarbonatedSoda(stack) || !seenSodas.add(stack.getItem())) {
                return false;
            }
        }
        if (seenSodas.size() != GRAVEYARD_WELL_COUNT) {
            return false;
        }
        if (!items.get(GRAVEYARD_CAN_SLOT).is(ModBlocks.SODA_CAN_EMPTY.get())) {
            return false;
        }
        // The Graveyard output must be fully empty, because the craft overwrites the slot instead
        // of growing it.
        return items.get(GRAVEYARD_OUTPUT_SLOT).isEmpty();
    }

    private void onGraveyardMixButtonPressed() {
        // A press on an invalid layout clears the count, so the ten presses must all come while
        // the recipe holds.
        if (!hasValidGraveyardRecipe()) {
            resetProgress();
            return;
        }
        mixProgress++;
        if (mixProgress >= MIXES_REQUIRED) {
            for (int i = 0; i < GRAVEYARD_WELL_COUNT; i++) {
                // One soda is taken from each well; a stack of one becomes empty.
                items.get(GRAVEYARD_WELL_START + i).shrink(1);
            }
            items.get(GRAVEYARD_CAN_SLOT).shrink(1);
            items.set(GRAVEYARD_OUTPUT_SLOT, new ItemStack(ModBlocks.GRAVEYARD.get()));
            mixProgress = 0;
        }
        setChanged();
    }

    private void resetProgress() {
        // setChanged is called only when progress really changes.
        if (mixProgress != 0) {
            mixProgress = 0;
            setChanged();
        }
    }

    // A press can mix when the ingredients match a recipe, an empty can is
    // present, and the output slot is empty or can take one more of the result.
    public boolean hasValidRecipe() {
        if (findRecipe(this).isEmpty()) {
            return false;
        }
        if (!items.get(CAN_SLOT).is(ModBlocks.SODA_CAN_EMPTY.get())) {
            return false;
        }
        ItemStack existingOutput = items.get(OUTPUT_SLOT);
        if (existingOutput.isEmpty()) {
            return true;
        }
        // A non-empty output must be the same item with the same components and below its maximum:
        // 63 of a 64-stack allows one more, 64 refuses the press.
        return ItemStack.isSameItemSameComponents(existingOutput, findRecipe(this).get().result().get())
                && existingOutput.getCount() < existingOutput.getMaxStackSize();
    }

    // Finds the recipe whose ingredient set equals the items of the three
    // ingredient slots; an empty slot or a duplicated item means no match.
    public static Optional<MixerRecipe> findRecipe(Container inventory) {
        Set<Item> gridItems = new HashSet<>();
        for (int i = 0; i < INGREDIENT_SLOT_COUNT; i++) {
            ItemStack stack = inventory.getItem(i);
            // Stack sizes are ignored, since only one of each is used. An empty slot or the same
            // item in two slots ends the search with no match.
            if (stack.isEmpty() || !gridItems.add(stack.getItem())) {
                return Optional.empty();
            }
        }
        for (MixerRecipe recipe : RECIPES) {
            // Set equality ignores slot order, so Black Dye in slot 2 and Sugar in slot 0 still
            // match Cocoa Cola.
            if (recipe.ingredients().equals(gridItems)) {
                return Optional.of(recipe);
            }
        }
        return Optional.empty();
    }

    public static boolean isIngredient(ItemStack stack) {
        return !stack.isEmpty() && ALL_INGREDIENTS.contains(stack.getItem());
    }

    public void onMixButtonPressed(Player player) {
        // Clicks are handled only on the server level; client calls, or calls while no level is
        // set, do nothing.
        if (level == null || level.isClientSide()) {
            return;
        }
        if (graveyardMode) {
            onGraveyardMixButtonPressed();
            return;
        }
        if (!hasValidRecipe()) {
            resetProgress();
            return;
        }
        mixProgress++;
        if (mixProgress >= MIXES_REQUIRED) {
            // hasValidRecipe has just confirmed a match with unchanged slots, so orElseThrow finds
            // the recipe.
            ItemStack result = findRecipe(this).orElseThrow().result().get();
            boolean milkUsed = false;

            // Consume one of each ingredient and one Soda Can.
            for (int i = 0; i < INGREDIENT_SLOT_COUNT; i++) {
                // Milk is checked before shrinking, because a one-count Milk Bucket becomes empty
                // after shrink(1) and would no longer match.
                if (items.get(i).is(Items.MILK_BUCKET)) {
                    milkUsed = true;
                }
                items.get(i).shrink(1);
            }
            items.get(CAN_SLOT).shrink(1);

            // A used Milk Bucket gives the player back an empty Bucket,
            // dropped if the inventory is full.
            if (milkUsed) {
                ItemStack emptyBucket = new ItemStack(Items.BUCKET);
                if (!player.getInventory().add(emptyBucket)) {
                    player.drop(emptyBucket, false);
                }
            }

            ItemStack outputStack = items.get(OUTPUT_SLOT);
            if (outputStack.isEmpty()) {
                // An empty output takes the new stack; otherwise it grows by one, which
                // hasValidRecipe confirmed fits the stack limit.
                items.set(OUTPUT_SLOT, result);
            } else {
                outputStack.grow(1);
            }

            // Progress restarts after each craft, so the next result needs ten more presses.
            mixProgress = 0;
        }
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        // loadAdditional reads the same two keys; a tag without them yields 0 progress and normal
        // mode.
        tag.putInt("MixProgress", mixProgress);
        tag.putBoolean("GraveyardMode", graveyardMode);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // The slots are filled from the saved item list, in the same order that saveAdditional
        // wrote them.
        ContainerHelper.loadAllItems(tag, items, registries);
        mixProgress = tag.getInt("MixProgress");
        graveyardMode = tag.getBoolean("GraveyardMode");
    }
}
