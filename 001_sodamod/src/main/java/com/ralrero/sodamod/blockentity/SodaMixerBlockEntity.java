/*
 * Runs a soda mixer with two modes that share one fifteen-slot inventory. In normal mode, three
 * distinct ingredients plus an empty can are matched against RECIPES. Ten server-side mix presses
 * then use up one of each and add a flat soda to the output, and a bucket is handed back when milk
 * was used. In graveyard mode, the eight wells must hold the eight different carbonated sodas, and
 * ten presses turn one of each, plus a can, into a Graveyard soda. Changing a non-output slot, a
 * failed press or a mode switch resets the press counter. The counter and the mode flag are
 * exposed through ContainerData and saved with the items.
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
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

/**
 * Serves as its own Container and ContainerData, so slots, progress and mode all live on this one
 * object.
 */
public class SodaMixerBlockEntity extends BlockEntity implements Container, MenuProvider, ContainerData {

    // -------------------------------------------------------------------------
    // Slot indices
    // -------------------------------------------------------------------------
    public static final int INGREDIENT_SLOT_COUNT = 3; // slots 0-2: dye, sugar, flavoring
    public static final int CAN_SLOT              = 3; // empty soda can
    public static final int OUTPUT_SLOT           = 4; // flat soda result
    public static final int GRAVEYARD_WELL_START  = 5; // slots 5-12: 8 different carbonated sodas
    public static final int GRAVEYARD_WELL_COUNT  = 8;
    public static final int GRAVEYARD_CAN_SLOT    = 13; // empty soda can for graveyard
    public static final int GRAVEYARD_OUTPUT_SLOT = 14; // mixed graveyard soda result
    /**
     * Must cover the highest index in use, GRAVEYARD_OUTPUT_SLOT at 14, which gives 15 slots.
     */
    public static final int TOTAL_SLOTS           = 15;

    /** Number of mix button presses required to complete a mix. */
    public static final int MIXES_REQUIRED = 10;

    // -------------------------------------------------------------------------
    // Recipe table
    // -------------------------------------------------------------------------

    /**
     * Pairs a required set of ingredient items with the flat-soda result.
     * The result is supplied lazily.
     */
    public record MixerRecipe(Set<Item> ingredients, Supplier<ItemStack> result) {}

    /**
     * Each ingredient set is compared with Set.equals against the items in slots 0-2, so slot
     * order does not matter. All eight recipes share sugar and differ only in dye and flavoring.
     */
    private static final List<MixerRecipe> RECIPES = List.of(
            new MixerRecipe(Set.of(Items.DYE.pick(DyeColor.BLACK), Items.SUGAR, Items.COCOA_BEANS),            () -> new ItemStack(ModBlocks.COCOA_COLA_FLAT.get())),
            new MixerRecipe(Set.of(Items.DYE.pick(DyeColor.RED), Items.SUGAR, Items.SWEET_BERRIES),         () -> new ItemStack(ModBlocks.DR_BLAZE_FLAT.get())),
            new MixerRecipe(Set.of(Items.DYE.pick(DyeColor.LIME), Items.SUGAR, Items.MELON_SLICE),           () -> new ItemStack(ModBlocks.PHANTA_SLIME_FLAT.get())),
            new MixerRecipe(Set.of(Items.DYE.pick(DyeColor.YELLOW), Items.SUGAR, Items.GLOW_BERRIES),        () -> new ItemStack(ModBlocks.MOUNTAIN_CREEPER_FLAT.get())),
            new MixerRecipe(Set.of(Items.DYE.pick(DyeColor.ORANGE), Items.SUGAR, Items.PUMPKIN),             () -> new ItemStack(ModBlocks.PHANTA_ORANGE_FLAT.get())),
            new MixerRecipe(Set.of(Items.DYE.pick(DyeColor.BROWN), Items.SUGAR, Items.SPRUCE_SAPLING),       () -> new ItemStack(ModBlocks.SPRUCE_BEER_FLAT.get())),
            new MixerRecipe(Set.of(Items.DYE.pick(DyeColor.WHITE), Items.SUGAR, Items.MILK_BUCKET),          () -> new ItemStack(ModBlocks.PHANTA_CREAM_FLAT.get())),
            new MixerRecipe(Set.of(Items.DYE.pick(DyeColor.PURPLE), Items.SUGAR, Items.LILAC),               () -> new ItemStack(ModBlocks.PHANTA_GRAPE_FLAT.get()))
    );

    /** All item types that appear as valid recipe ingredients. */
    private static final Set<Item> ALL_INGREDIENTS = RECIPES.stream()
            .flatMap(r -> r.ingredients().stream())
            .collect(Collectors.toUnmodifiableSet());

    // -------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------
    private final NonNullList<ItemStack> items = NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY);
    /**
     * Counts valid presses in the current mode. It climbs from 0 to MIXES_REQUIRED and drops back
     * to 0 on completion or reset.
     */
    private int mixProgress = 0;
    /**
     * Selects which recipe path onMixButtonPressed takes.
     */
    private boolean graveyardMode = false;

    // -------------------------------------------------------------------------
    // Construction
    // -------------------------------------------------------------------------
    public SodaMixerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SODA_MIXER.get(), pos, state);
    }

    // -------------------------------------------------------------------------
    // Container
    // -------------------------------------------------------------------------
    @Override public int  getContainerSize() { return TOTAL_SLOTS; }
    /**
     * True only when all fifteen slots are empty.
     */
    @Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack result = ContainerHelper.removeItem(items, slot, amount);
        // Taking from an input, can or well slot restarts the mix, but taking from either output
        // slot does not, so results can be collected mid-mix. An empty result means nothing was
        // removed, so progress is kept.
        if (!isOutputSlot(slot) && !result.isEmpty()) resetProgress();
        setChanged();
        return result;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // Any placement into a non-output slot restarts the count, even if the same item is put
        // back.
        if (!isOutputSlot(slot)) resetProgress();
        setChanged();
    }

    /**
     * Both output slots are exempt from the progress resets in removeItem and setItem.
     */
    private static boolean isOutputSlot(int slot) { return slot == OUTPUT_SLOT || slot == GRAVEYARD_OUTPUT_SLOT; }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    /**
     * Empties every slot but leaves mixProgress and graveyardMode as they are.
     */
    @Override
    public void clearContent() { items.clear(); }

    // -------------------------------------------------------------------------
    // ContainerData: index 0 is the mix progress, index 1 the graveyard mode flag
    // -------------------------------------------------------------------------
    @Override
    public int get(int index) {
        // Indices other than 0 and 1 read as 0.
        if (index == 0) return mixProgress;
        if (index == 1) return graveyardMode ? 1 : 0;
        return 0;
    }
    @Override public void set(int index, int value) {
        // Writes go straight to the fields without setChanged. For index 1, any non-zero value
        // means true, and unknown indices are ignored.
        if (index == 0) mixProgress = value;
        else if (index == 1) graveyardMode = (value != 0);
    }
    /**
     * Matches the two indices handled by get and set.
     */
    @Override public int getCount() { return 2; }

    // -------------------------------------------------------------------------
    // MenuProvider
    // -------------------------------------------------------------------------
    @Override
    public Component getDisplayName() {
        // Translation key used as the menu title.
        return Component.translatable("container.ralrero_soda.soda_mixer");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Passes this block entity to the menu.
        return new SodaMixerMenu(containerId, playerInventory, this);
    }

    // -------------------------------------------------------------------------
    // Progress accessors
    // -------------------------------------------------------------------------
    public int getMixProgress() { return mixProgress; }

    public boolean isGraveyardMode() { return graveyardMode; }

    public void setGraveyardMode(boolean mode) {
        // Only a real change resets progress, so partial presses in one mode never count toward
        // the other. Setting the mode it already has does nothing.
        if (graveyardMode != mode) { graveyardMode = mode; resetProgress(); setChanged(); }
    }

    // Lazily built on first use.
    private static Set<Item> graveyardSodas;
    /**
     * Defers the ModBlocks get() calls to the first isCarbonatedSoda call instead of running them
     * at class initialization. Later calls reuse the same set.
     */
    private static Set<Item> getGraveyardSodas() {
        if (graveyardSodas == null) {
            graveyardSodas = Set.of(
                    ModBlocks.COCOA_COLA.get(), ModBlocks.DR_BLAZE.get(),
                    ModBlocks.PHANTA_SLIME.get(), ModBlocks.MOUNTAIN_CREEPER.get(),
                    ModBlocks.PHANTA_ORANGE.get(), ModBlocks.SPRUCE_BEER.get(),
                    ModBlocks.PHANTA_CREAM.get(), ModBlocks.PHANTA_GRAPE.get());
        }
        return graveyardSodas;
    }

    public static boolean isCarbonatedSoda(ItemStack stack) {
        // Membership is by item type only, so any count or components pass.
        return !stack.isEmpty() && getGraveyardSodas().contains(stack.getItem());
    }

    public boolean hasValidGraveyardRecipe() {
        Set<Item> seen = new HashSet<>();
        // Each of the eight wells must hold a carbonated soda, and the first empty or non-soda
        // well fails the check.
        for (int i = 0; i < GRAVEYARD_WELL_COUNT; i++) {
            ItemStack sodaStack = items.get(GRAVEYARD_WELL_START + i);
            if (!isCarbonatedSoda(sodaStack)) return false;
            // Set.add returns false for a repeat, so two wells holding the same soda fail. With
            // eight wells and eight sodas, passing the loop means each type appears exactly once.
            if (!seen.add(sodaStack.getItem())) return false; // duplicate soda type
        }
        if (seen.size() != GRAVEYARD_WELL_COUNT) return false; // all 8 types must be present
        // The graveyard can slot must hold an empty soda can.
        if (!items.get(GRAVEYARD_CAN_SLOT).is(ModBlocks.SODA_CAN_EMPTY.get())) return false;
        // Unlike normal mode, the output must be fully empty, because the result is set there
        // rather than grown.
        return items.get(GRAVEYARD_OUTPUT_SLOT).isEmpty();
    }

    private void onGraveyardMixButtonPressed() {
        // An invalid setup clears any partial progress instead of holding it.
        if (!hasValidGraveyardRecipe()) { resetProgress(); return; }
        mixProgress++;
        // On the tenth press, when progress goes from 9 to 10, one item is taken from each well
        // and from the can. A single Graveyard soda is then placed in the empty output.
        if (mixProgress >= MIXES_REQUIRED) {
            for (int i = 0; i < GRAVEYARD_WELL_COUNT; i++)
                items.get(GRAVEYARD_WELL_START + i).shrink(1);
            items.get(GRAVEYARD_CAN_SLOT).shrink(1);
            items.set(GRAVEYARD_OUTPUT_SLOT, new ItemStack(ModBlocks.GRAVEYARD.get()));
            mixProgress = 0;
        }
        // Marks the block entity changed for both a plain increment and a completed mix.
        setChanged();
    }

    private void resetProgress() {
        // Calls setChanged only when there is progress to clear, so repeated resets at 0 do not
        // mark the block entity changed.
        if (mixProgress != 0) { mixProgress = 0; setChanged(); }
    }

    // -------------------------------------------------------------------------
    // Recipe matching
    // -------------------------------------------------------------------------

    /**
     * True when the ingredient slots match a recipe, the can slot holds an
     * empty soda can and the output slot can take the result.
     */
    public boolean hasValidRecipe() {
        Optional<MixerRecipe> recipe = findRecipe(this);
        if (recipe.isEmpty()) return false;
        // Normal mode needs an empty soda can in its own can slot.
        if (!items.get(CAN_SLOT).is(ModBlocks.SODA_CAN_EMPTY.get())) return false;
        ItemStack out = items.get(OUTPUT_SLOT);
        // An empty output always accepts the result.
        if (out.isEmpty()) return true;
        ItemStack expected = recipe.get().result().get();
        // An occupied output must hold the same item and components as the result and have room
        // for one more. With a max stack of 64, a count of 63 passes and 64 fails.
        return ItemStack.isSameItemSameComponents(out, expected) && out.getCount() < out.getMaxStackSize();
    }

    /** Returns the matching {@link MixerRecipe} for the given container, if any. */
    public static Optional<MixerRecipe> findRecipe(Container inv) {
        Set<Item> seen = new HashSet<>();
        for (int i = 0; i < INGREDIENT_SLOT_COUNT; i++) {
            ItemStack stack = inv.getItem(i);
            // All three ingredient slots must be filled, so two ingredients alone never match.
            if (stack.isEmpty()) return Optional.empty();
            // Repeats are rejected. For example, sugar in two slots ends the search with no
            // recipe.
            if (!seen.add(stack.getItem())) return Optional.empty(); // duplicate type — invalid
        }
        // Returns the first recipe whose set equals the three items seen. For example, red dye,
        // sweet berries and sugar in any slot order match the Dr Blaze recipe.
        for (MixerRecipe recipe : RECIPES) {
            if (recipe.ingredients().equals(seen)) return Optional.of(recipe);
        }
        return Optional.empty();
    }

    /** True if the given stack is one of the known ingredient types for any recipe. */
    public static boolean isIngredient(ItemStack stack) {
        // Checks the union of every recipe's ingredients, whichever recipe an item belongs to.
        return !stack.isEmpty() && ALL_INGREDIENTS.contains(stack.getItem());
    }

    // -------------------------------------------------------------------------
    // Mixing logic (server side only)
    // -------------------------------------------------------------------------

    /**
     * Called when the player presses the mix button.
     *
     * @param player used to return any consumed milk bucket back to the inventory
     */
    public void onMixButtonPressed(Player player) {
        // Only the server changes inventory and progress.
        if (level == null || level.isClientSide()) return;
        // Graveyard mode ignores the normal ingredient, can and output slots entirely.
        if (graveyardMode) { onGraveyardMixButtonPressed(); return; }
        // A failed check clears partial progress, so switching to an invalid setup loses earlier
        // presses.
        if (!hasValidRecipe()) { resetProgress(); return; }

        mixProgress++;

        if (mixProgress >= MIXES_REQUIRED) {
            // orElseThrow does not throw here, because hasValidRecipe just found a match and the
            // slots have not changed since. The result is built before the ingredients are shrunk.
            ItemStack result = findRecipe(this).orElseThrow().result().get();

            // Consume one of each ingredient; return any milk bucket to the player.
            boolean usedMilkBucket = false;
            for (int i = 0; i < INGREDIENT_SLOT_COUNT; i++) {
                // The milk test runs before shrink, because a milk bucket of count one becomes
                // empty after shrinking and would no longer test as milk.
                if (items.get(i).is(Items.MILK_BUCKET)) usedMilkBucket = true;
                items.get(i).shrink(1);
            }
            items.get(CAN_SLOT).shrink(1);

            if (usedMilkBucket) {
                ItemStack bucket = new ItemStack(Items.BUCKET);
                // Inventory.add returns false when the bucket does not fit, and the bucket is then
                // dropped at the player.
                if (!player.getInventory().add(bucket)) {
                    player.drop(bucket, false, Prediction.SERVER_ONLY);
                }
            }

            ItemStack existing = items.get(OUTPUT_SLOT);
            // An empty output takes the new stack of one. Otherwise hasValidRecipe already
            // confirmed a matching item with room, so growing by one stays within the max stack
            // size.
            if (existing.isEmpty()) {
                items.set(OUTPUT_SLOT, result);
            } else {
                existing.grow(1);
            }

            // Resets the counter so the next soda needs another ten presses.
            mixProgress = 0;
        }

        // Marks the block entity changed for both the progress step and any completed mix.
        setChanged();
    }

    // -------------------------------------------------------------------------
    // NBT
    // -------------------------------------------------------------------------

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        // Progress and mode are stored beside the items under "MixProgress" and "GraveyardMode".
        output.putInt("MixProgress", mixProgress);
        output.putBoolean("GraveyardMode", graveyardMode);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        ContainerHelper.loadAllItems(input, items);
        // Missing keys fall back to 0 and false, so data saved without them loads in normal mode
        // with no progress.
        mixProgress = input.getIntOr("MixProgress", 0);
        graveyardMode = input.getBooleanOr("GraveyardMode", false);
    }
}
