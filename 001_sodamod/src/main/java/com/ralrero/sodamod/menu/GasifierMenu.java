/*
 * Container menu for the gasifier. It lays out three machine slots, then the player's 27 inventory
 * slots and 9 hotbar slots, and mirrors the block entity's four progress values so the screen can
 * draw burn and fill bars. The server constructor uses the block entity directly. The client
 * constructor reads the block position sent when the menu opened and looks the block entity up in
 * the client level. Shift-clicks route canisters and fuel to their own slots, and the progress
 * getters turn the synced counters into fractions.
 */
package com.ralrero.sodamod.menu;

import com.ralrero.sodamod.ModMenuTypes;
import com.ralrero.sodamod.blockentity.GasifierBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Gasifier menu: an empty-canister slot, a fuel slot and a result slot,
 * plus the burn and fill progress synced through the block entity's data.
 */
public class GasifierMenu extends AbstractContainerMenu {

    // Machine slot indices (also the block entity's container slot indices).
    public static final int INPUT_SLOT = GasifierBlockEntity.INPUT_SLOT;
    /**
     * The slot constants are shared with the block entity, so menu slot i, for i below
     * MACHINE_SLOT_COUNT, is container slot i.
     */
    public static final int FUEL_SLOT = GasifierBlockEntity.FUEL_SLOT;
    public static final int RESULT_SLOT = GasifierBlockEntity.RESULT_SLOT;
    public static final int MACHINE_SLOT_COUNT = GasifierBlockEntity.TOTAL_SLOTS;

    private final Container blockInventory;
    /**
     * The block entity itself acts as ContainerData. Indices 0 to 3 are litTime, litDuration,
     * cookingProgress and cookingTotalTime.
     */
    private final ContainerData data;
    /** Used to look up fuel values. */
    private final Level level;

    /** Server-side constructor with the real block entity. */
    public GasifierMenu(int containerId, Inventory playerInventory, GasifierBlockEntity blockEntity) {
        super(ModMenuTypes.GASIFIER.get(), containerId);
        this.level = playerInventory.player.level();
        this.blockInventory = blockEntity;
        this.data = blockEntity;

        buildSlots(playerInventory);
        // Registers the four values for syncing. On the client, the server's values are written
        // into this data as they change.
        addDataSlots(data);
    }

    /** Client-side constructor (from the menu-open network packet). */
    public GasifierMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        super(ModMenuTypes.GASIFIER.get(), containerId);
        this.level = playerInventory.player.level();
        BlockPos pos = buf.readBlockPos();
        BlockEntity be = level.getBlockEntity(pos);

        if (be instanceof GasifierBlockEntity gasifier) {
            this.blockInventory = gasifier;
            this.data = gasifier;
        } else {
            // Shouldn't happen; fall back to inert storage so the menu doesn't crash.
            this.blockInventory = new SimpleContainer(MACHINE_SLOT_COUNT);
            // Four zeroed values. The progress getters then return 0, because their divisors are
            // 0.
            this.data = new SimpleContainerData(GasifierBlockEntity.DATA_COUNT);
        }

        buildSlots(playerInventory);
        addDataSlots(data);
    }

    private void buildSlots(Inventory playerInventory) {
        addSlot(new Slot(blockInventory, INPUT_SLOT, 56, 17) {
            @Override public boolean mayPlace(ItemStack stack) { return GasifierBlockEntity.isEmptyCanister(stack); }
        }); // empty canister
        addSlot(new Slot(blockInventory, FUEL_SLOT, 56, 53) {
            @Override public boolean mayPlace(ItemStack stack) { return isFuel(stack); }
        }); // fuel
        addSlot(new Slot(blockInventory, RESULT_SLOT, 116, 21) {
            // Only the block entity fills this slot. Players can still take items out of it.
            @Override public boolean mayPlace(ItemStack stack) { return false; } // machine-only
        }); // full canister

        // Player inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices run from 9 to 35. For example, row 1, column 2 is
                // inventory index 20, drawn at x 44, y 102. These become menu slots 3 to 29, and
                // the hotbar below becomes menu slots 30 to 38.
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    private boolean isFuel(ItemStack stack) {
        // Asks the level's fuel values. Both the client and server menus keep a level, so this
        // check works on either side.
        return level.fuelValues().isFuel(stack);
    }

    // -------------------------------------------------------------------------
    // Progress for the screen (0..1)
    // -------------------------------------------------------------------------

    /** Fill progress of the current canister. */
    public float getCookProgress() {
        // Example: cookingProgress 50 of cookingTotalTime 200 gives 0.25. A total of 0 gives 0
        // instead of dividing by zero.
        int total = data.get(3);
        return total == 0 ? 0.0F : (float) data.get(2) / total;
    }

    /** Fuel left in the current burn. */
    public float getBurnProgress() {
        int duration = data.get(1);
        // Example: litTime 400 left of a 1600-tick burn gives 0.25. The value falls as the fuel
        // burns down.
        return duration == 0 ? 0.0F : (float) data.get(0) / duration;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack copy = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            copy = stack.copy();

            // Machine slots empty into the player slots. The search runs from the end, so the
            // hotbar fills first.
            if (slotIndex < MACHINE_SLOT_COUNT) {
                if (!this.moveItemStackTo(stack, MACHINE_SLOT_COUNT, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else if (GasifierBlockEntity.isEmptyCanister(stack)) {
                if (!this.moveItemStackTo(stack, INPUT_SLOT, INPUT_SLOT + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (isFuel(stack)) {
                if (!this.moveItemStackTo(stack, FUEL_SLOT, FUEL_SLOT + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else {
                return ItemStack.EMPTY;
            }

            // If the moved stack ran out, the source slot is cleared. Otherwise the slot is marked
            // changed so the partial move is synced.
            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        // On the server this is the block entity's check that the player is still near the block.
        return blockInventory.stillValid(player);
    }
}
