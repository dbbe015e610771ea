/*
 * Furnace-like machine state. Each server tick, serverTick spends the burn timer and lights new
 * fuel when an empty canister can be filled. It advances a fill counter, and after FILL_TIME lit
 * ticks swaps one empty canister for a full one in the result slot. The block's LIT and PROCESSING
 * properties are updated from that state. The four counters are exposed as ContainerData so
 * GasifierMenu can sync them to the screen, and items and counters are saved to NBT and loaded
 * back.
 */
package com.ralrero.sodamod.blockentity;

import com.ralrero.sodamod.ModBlockEntities;
import com.ralrero.sodamod.ModBlocks;
import com.ralrero.sodamod.block.GasifierBlock;
import com.ralrero.sodamod.menu.GasifierMenu;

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
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

// The gasifier's block entity. Burns fuel to fill empty CO2 canisters,
// the way a furnace smelts.
public class GasifierBlockEntity extends BlockEntity implements Container, MenuProvider, ContainerData {

    /**
     * Container indices, reused by GasifierMenu as its first three menu slots.
     */
    public static final int INPUT_SLOT = 0;  // empty CO2 canister
    public static final int FUEL_SLOT = 1;   // any furnace fuel
    public static final int RESULT_SLOT = 2; // full CO2 canister
    public static final int TOTAL_SLOTS = 3;

    // ContainerData values: litTime, litDuration, cookingProgress, cookingTotalTime.
    public static final int DATA_COUNT = 4;

    // Ticks needed to fill one canister.
    public static final int FILL_TIME = 200;

    private final NonNullList<ItemStack> items = NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY);
    /**
     * Ticks of burn left; a positive value means lit. This is index 0 in get and set.
     */
    private int litTime = 0;
    /**
     * Burn time of the last fuel lit. It is kept as the denominator of the menu's burn bar.
     */
    private int litDuration = 0;
    /**
     * Lit ticks spent on the current canister.
     */
    private int cookingProgress = 0;
    /**
     * Starts at FILL_TIME, and loadAdditional falls back to it.
     */
    private int cookingTotalTime = FILL_TIME;

    public GasifierBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GASIFIER.get(), pos, state);
    }

    public static boolean isEmptyCanister(ItemStack stack) {
        return !stack.isEmpty() && stack.is(ModBlocks.CO2_CANISTER_EMPTY.get());
    }

    private boolean isLit() {
        return litTime > 0;
    }

    // An empty canister is waiting and the result slot is free (full canisters stack to 1).
    private boolean canFill() {
        // The result slot must be empty, not merely hold a matching stack. So one full canister
        // blocks filling until it is taken out.
        return isEmptyCanister(items.get(INPUT_SLOT)) && items.get(RESULT_SLOT).isEmpty();
    }

    // Furnace rules: burn fuel while a canister can be filled; progress decays when unlit.
    public static void serverTick(Level level, BlockPos pos, BlockState state, GasifierBlockEntity gasifier) {
        boolean changed = false;
        if (gasifier.isLit()) {
            // Decremented before anything else, so fuel lit with burn time N stays lit for N
            // ticks. A 1600-tick fuel gives enough lit ticks for 8 canisters at 200 ticks each.
            gasifier.litTime--;
        }

        ItemStack fuel = gasifier.items.get(FUEL_SLOT);
        // Any item in the input counts here. canFill still demands an empty canister and a free
        // result slot.
        boolean hasInput = !gasifier.items.get(INPUT_SLOT).isEmpty();
        boolean canFill = gasifier.canFill();

        // Entered while burning, or when fuel and input are both present. Otherwise an unlit
        // machine lets its progress decay.
        if (gasifier.isLit() || (!fuel.isEmpty() && hasInput)) {
            if (!gasifier.isLit() && canFill) {
                // Fuel is lit only when a canister can actually be filled, so nothing burns with a
                // full result slot. An item with burn time 0 leaves the machine unlit and is not
                // consumed.
                gasifier.litTime = fuel.getBurnTime(RecipeType.SMELTING);
                gasifier.litDuration = gasifier.litTime;
                if (gasifier.isLit()) {
                    Item fuelItem = fuel.getItem();
                    fuel.shrink(1);
                    // As a furnace does: a used-up fuel leaves its remainder (a lava bucket its bucket).
                    if (fuel.isEmpty()) {
                        // Read from fuelItem because the emptied stack no longer names the item. A
                        // null remainder leaves the slot empty.
                        Item remainder = fuelItem.getCraftingRemainingItem();
                        gasifier.items.set(FUEL_SLOT, remainder == null ? ItemStack.EMPTY : new ItemStack(remainder));
                    }
                    changed = true;
                }
            }
            if (gasifier.isLit() && canFill) {
                gasifier.cookingProgress++;
                // With the default total of 200, the 200th lit tick fills the canister and resets
                // progress to 0.
                if (gasifier.cookingProgress >= gasifier.cookingTotalTime) {
                    gasifier.cookingProgress = 0;
                    // The input shrinks by one. The result slot, known to be empty from canFill,
                    // receives one full canister.
                    gasifier.items.get(INPUT_SLOT).shrink(1);
                    gasifier.items.set(RESULT_SLOT, CarbonatorBlockEntity.makeFilledCanister());
                    changed = true;
                }
            } else {
                // Lit with nothing to fill, or unlit with fuel and input but no room: progress
                // drops straight to 0.
                gasifier.cookingProgress = 0;
            }
        } else if (!gasifier.isLit() && gasifier.cookingProgress > 0) {
            // Unlit without fuel or input, progress falls by 2 per tick but not below 0. For
            // example, 50 reaches 0 after 25 ticks.
            gasifier.cookingProgress = Math.max(0, gasifier.cookingProgress - 2);
        }

        boolean lit = gasifier.isLit();
        // Recomputed after the fill, so a canister finished this tick already reports as not
        // processing.
        boolean processing = lit && gasifier.canFill();
        if (state.getValue(GasifierBlock.LIT) != lit || state.getValue(GasifierBlock.PROCESSING) != processing) {
            state = state.setValue(GasifierBlock.LIT, lit).setValue(GasifierBlock.PROCESSING, processing);
            // setBlock runs only when a property differs, since UPDATE_ALL notifies neighbours and
            // clients.
            level.setBlock(pos, state, Block.UPDATE_ALL);
            changed = true;
        }

        if (changed) {
            // Marks for saving only when items or the block state changed. Ticks that only move
            // the counters skip it.
            gasifier.setChanged();
        }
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
        setChanged();
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        items.clear();
    }

    // ContainerData: 0 litTime, 1 litDuration, 2 cookingProgress, 3 cookingTotalTime.
    @Override
    public int get(int index) {
        // Index order must match GasifierMenu's getters, which read 2 over 3 and 0 over 1. Unknown
        // indices read 0.
        return switch (index) {
            case 0 -> litTime;
            case 1 -> litDuration;
            case 2 -> cookingProgress;
            case 3 -> cookingTotalTime;
            default -> 0;
        };
    }

    @Override
    public void set(int index, int value) {
        // Used when the client receives synced values. Unknown indices are ignored.
        switch (index) {
            case 0 -> litTime = value;
            case 1 -> litDuration = value;
            case 2 -> cookingProgress = value;
            case 3 -> cookingTotalTime = value;
            default -> { }
        }
    }

    @Override
    public int getCount() {
        return DATA_COUNT;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ralrero_soda.gasifier");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new GasifierMenu(containerId, inventory, this);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        // The counters are saved with the items, so a reload resumes burning and filling partway
        // through.
        tag.putInt("LitTime", litTime);
        tag.putInt("LitDuration", litDuration);
        tag.putInt("CookingProgress", cookingProgress);
        tag.putInt("CookingTotalTime", cookingTotalTime);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items, registries);
        litTime = tag.getInt("LitTime");
        litDuration = tag.getInt("LitDuration");
        // getInt gives 0 for a missing key. For these three counters, 0 is also the fresh default.
        cookingProgress = tag.getInt("CookingProgress");
        // getInt gives 0 when the key is missing; keep the default fill time then.
        int total = tag.getInt("CookingTotalTime");
        cookingTotalTime = total > 0 ? total : FILL_TIME;
    }
}
