package com.ralrero.sodamod.menu;

import com.ralrero.sodamod.ModMenuTypes;
import com.ralrero.sodamod.blockentity.CarbonatorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Carbonator menu: a full-canister slot and a flat-soda slot. Menu button 0
 * is the valve, which carbonates the soda on the server.
 */
public class CarbonatorMenu extends AbstractContainerMenu {

    // Machine slot indices (also the block entity's container slot indices).
    public static final int CANISTER_SLOT = CarbonatorBlockEntity.CANISTER_SLOT;
    public static final int SODA_SLOT = CarbonatorBlockEntity.SODA_SLOT;
    public static final int MACHINE_SLOT_COUNT = CarbonatorBlockEntity.TOTAL_SLOTS;

    // Menu button IDs
    private static final int BUTTON_VALVE = 0;

    private final Container blockInventory;

    /** Null if the client could not find the block entity. */
    @Nullable
    private final CarbonatorBlockEntity blockEntity;

    /** Server-side constructor with the real block entity. */
    public CarbonatorMenu(int containerId, Inventory playerInventory, CarbonatorBlockEntity blockEntity) {
        super(ModMenuTypes.CARBONATOR.get(), containerId);
        this.blockEntity = blockEntity;
        this.blockInventory = blockEntity;

        buildSlots(playerInventory);
    }

    /** Client-side constructor (from the menu-open network packet). */
    public CarbonatorMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        super(ModMenuTypes.CARBONATOR.get(), containerId);
        BlockPos pos = buf.readBlockPos();
        BlockEntity be = playerInventory.player.level().getBlockEntity(pos);

        if (be instanceof CarbonatorBlockEntity carbonator) {
            this.blockEntity = carbonator;
            this.blockInventory = carbonator;
        } else {
            // Shouldn't happen; fall back to inert storage so the menu doesn't crash.
            this.blockEntity = null;
            this.blockInventory = new SimpleContainer(MACHINE_SLOT_COUNT);
        }

        buildSlots(playerInventory);
    }

    private void buildSlots(Inventory playerInventory) {
        addSlot(new Slot(blockInventory, CANISTER_SLOT, 53, 35) {
            @Override public boolean mayPlace(ItemStack stack) { return CarbonatorBlockEntity.isFilledCanister(stack); }
        }); // full CO2 canister
        addSlot(new Slot(blockInventory, SODA_SLOT, 111, 35) {
            @Override public boolean mayPlace(ItemStack stack) { return CarbonatorBlockEntity.isFlatSoda(stack); }
            @Override public int getMaxStackSize() { return 1; } // one soda at a time, as one canister carbonates one
        }); // flat soda

        // Player inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    /** Whether a valve press would carbonate: a full canister and a flat soda. */
    public boolean hasValidRecipe() {
        return CarbonatorBlockEntity.isFilledCanister(getSlot(CANISTER_SLOT).getItem())
                && CarbonatorBlockEntity.isFlatSoda(getSlot(SODA_SLOT).getItem());
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        if (player.level().isClientSide()) {
            return false;
        }
        if (buttonId == BUTTON_VALVE && blockEntity != null) {
            blockEntity.onValveButtonPressed();
            return true;
        }
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack copy = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            copy = stack.copy();

            if (slotIndex < MACHINE_SLOT_COUNT) {
                if (!this.moveItemStackTo(stack, MACHINE_SLOT_COUNT, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else if (CarbonatorBlockEntity.isFilledCanister(stack)) {
                if (!this.moveItemStackTo(stack, CANISTER_SLOT, CANISTER_SLOT + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (CarbonatorBlockEntity.isFlatSoda(stack)) {
                if (!this.moveItemStackTo(stack, SODA_SLOT, SODA_SLOT + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else {
                return ItemStack.EMPTY;
            }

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
        return blockInventory.stillValid(player);
    }
}
