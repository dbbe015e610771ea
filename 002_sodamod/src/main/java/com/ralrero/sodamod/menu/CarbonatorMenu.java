/*
 * Builds the carbonator's container view: a canister slot and a soda slot capped at one item, both
 * backed by the block entity, followed by the player's 27 main and 9 hotbar slots. The server
 * constructor gets the block entity directly; the client one reads a block position from the open
 * packet and, if no carbonator is there, uses an empty container of the machine's size. Menu
 * button 0 is forwarded to the block entity's valve handler on the server. hasValidRecipe and
 * quickMoveStack use the machine's slot constants as menu indices, which relies on buildSlots
 * adding those slots first and in that order.
 */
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

import org.jetbrains.annotations.Nullable;

// Carbonator menu: a full-canister slot and a flat-soda slot. Menu button 0
// is the valve, which carbonates the soda on the server.
public class CarbonatorMenu extends AbstractContainerMenu {
    public static final int CANISTER_SLOT = CarbonatorBlockEntity.CANISTER_SLOT;
    public static final int SODA_SLOT = CarbonatorBlockEntity.SODA_SLOT;
    public static final int MACHINE_SLOT_COUNT = CarbonatorBlockEntity.TOTAL_SLOTS;

    private static final int BUTTON_VALVE = 0;

    private final Container blockInventory;
    /**
     * Null only when the client found no carbonator at the packet's position; clickMenuButton
     * checks it before pressing the valve.
     */
    @Nullable private final CarbonatorBlockEntity blockEntity;

    public CarbonatorMenu(int containerId, Inventory playerInventory, CarbonatorBlockEntity blockEntity) {
        super(ModMenuTypes.CARBONATOR.get(), containerId);
        this.blockEntity = blockEntity;
        this.blockInventory = blockEntity;
        buildSlots(playerInventory);
    }

    public CarbonatorMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        super(ModMenuTypes.CARBONATOR.get(), containerId);
        BlockPos pos = extraData.readBlockPos();
        if (playerInventory.player.level().getBlockEntity(pos) instanceof CarbonatorBlockEntity carbonator) {
            this.blockEntity = carbonator;
            this.blockInventory = carbonator;
        } else {
            this.blockEntity = null;
            // Sized like the machine so the slot indices used below stay valid and the menu can
            // still be built.
            this.blockInventory = new SimpleContainer(MACHINE_SLOT_COUNT);
        }
        buildSlots(playerInventory);
    }

    private void buildSlots(Inventory playerInventory) {
        this.addSlot(new Slot(blockInventory, CANISTER_SLOT, 53, 35) {
            @Override public boolean mayPlace(ItemStack stack) { return CarbonatorBlockEntity.isFilledCanister(stack); }
        });
        this.addSlot(new Slot(blockInventory, SODA_SLOT, 111, 35) {
            @Override public boolean mayPlace(ItemStack stack) { return CarbonatorBlockEntity.isFlatSoda(stack); }
            @Override public int getMaxStackSize() { return 1; } // one soda at a time, as one canister carbonates one
        });

        // ---- Player inventory 36 slots ----
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        // Main rows hold inventory indices 9 to 35 and the hotbar 0 to 8 sits at y 142; e.g. row
        // 1, column 2 is index 20 at x 44, y 102.
        for (int slot = 0; slot < 9; slot++)
            this.addSlot(new Slot(playerInventory, slot, 8 + slot * 18, 142));
    }

    // A valve press carbonates when a full canister and a flat soda are in place.
    public boolean hasValidRecipe() {
        return CarbonatorBlockEntity.isFilledCanister(getSlot(CANISTER_SLOT).getItem())
                && CarbonatorBlockEntity.isFlatSoda(getSlot(SODA_SLOT).getItem());
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Returns false on the client so the valve only ever runs on the server's copy of the
        // menu.
        if (player.level().isClientSide()) return false;
        if (buttonId == BUTTON_VALVE && blockEntity != null) {
            blockEntity.onValveButtonPressed();
            return true;
        }
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) return result;
        ItemStack stack = slot.getItem();
        result = stack.copy();
        // From a machine slot, the reverse flag fills player slots from the end, so the hotbar is
        // tried first.
        if (index < MACHINE_SLOT_COUNT) {
            if (!this.moveItemStackTo(stack, MACHINE_SLOT_COUNT, this.slots.size(), true)) return ItemStack.EMPTY;
        } else if (CarbonatorBlockEntity.isFilledCanister(stack)) {
            if (!this.moveItemStackTo(stack, CANISTER_SLOT, CANISTER_SLOT + 1, false)) return ItemStack.EMPTY;
        } else if (CarbonatorBlockEntity.isFlatSoda(stack)) {
            if (!this.moveItemStackTo(stack, SODA_SLOT, SODA_SLOT + 1, false)) return ItemStack.EMPTY;
        } else {
            return ItemStack.EMPTY;
        }
        // Returning the pre-move copy instead of EMPTY tells the caller that at least part of the
        // stack moved.
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        return result;
    }

    @Override
    public boolean stillValid(Player player) { return this.blockInventory.stillValid(player); }
}
