package com.ralrero.sodamod.menu;

import com.ralrero.sodamod.ModBlocks;
import com.ralrero.sodamod.ModMenuTypes;
import com.ralrero.sodamod.blockentity.SodaMixerBlockEntity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Menu for the soda mixer. Machine slots are added first and in container order, so a container
 * index is also the menu slot index. getSlot(CAN_SLOT), getSlot(OUTPUT_SLOT) and the ranges in
 * quickMoveStack rely on this, and player slots follow from MACHINE_SLOT_COUNT.
 */
public class SodaMixerMenu extends AbstractContainerMenu {

    // Machine slot indices (also the blockEntity's container slot indices).
    // Normal mode uses the three ingredient slots, the can slot and the
    // output slot; Graveyard Mode uses eight well slots, its own can slot
    // and its own output slot.
    public static final int INGREDIENT_SLOT_0 = 0;
    public static final int INGREDIENT_SLOT_1 = 1;
    public static final int INGREDIENT_SLOT_2 = 2;
    public static final int CAN_SLOT = SodaMixerBlockEntity.CAN_SLOT;
    public static final int OUTPUT_SLOT = SodaMixerBlockEntity.OUTPUT_SLOT;
    public static final int GRAVEYARD_WELL_0 = SodaMixerBlockEntity.GRAVEYARD_WELL_START; // 5..12: Graveyard well slots
    public static final int GRAVEYARD_CAN_SLOT = SodaMixerBlockEntity.GRAVEYARD_CAN_SLOT; // Graveyard Mode can base
    public static final int GRAVEYARD_OUTPUT_SLOT = SodaMixerBlockEntity.GRAVEYARD_OUTPUT_SLOT; // Graveyard Mode finished can
    public static final int MACHINE_SLOT_COUNT = SodaMixerBlockEntity.TOTAL_SLOTS;
    public static final int MIXES_REQUIRED = SodaMixerBlockEntity.MIXES_REQUIRED;

    // Menu button IDs
    private static final int BUTTON_MIX = 0;
    private static final int BUTTON_TOGGLE_MODE = 1;

    /** Machine slots: indices 0-14 are backed by the block entity. */
    private final Container blockInventory;
    private final ContainerData data;

    /** Null if the client could not find the block entity. */
    @Nullable
    private final SodaMixerBlockEntity blockEntity;

    /** Server-side constructor with the real block entity. */
    public SodaMixerMenu(int containerId, Inventory playerInventory, SodaMixerBlockEntity blockEntity) {
        super(ModMenuTypes.SODA_MIXER.get(), containerId);
        this.blockEntity = blockEntity;
        this.blockInventory = blockEntity;
        this.data = blockEntity;

        buildSlots(playerInventory);
        // Syncs progress (index 0) and the mode flag (index 1) to the client. Slot isActive and
        // getGraveyardMode read these synced values.
        addDataSlots(data);
    }

    /** Client-side constructor (from the menu-open network packet). */
    public SodaMixerMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        super(ModMenuTypes.SODA_MIXER.get(), containerId);
        BlockPos pos = buf.readBlockPos();
        BlockEntity be = playerInventory.player.level().getBlockEntity(pos);

        if (be instanceof SodaMixerBlockEntity mixer) {
            this.blockEntity = mixer;
            this.blockInventory = mixer;
            this.data = mixer;
        } else {
            // Shouldn't happen; fall back to inert storage so the menu doesn't crash.
            this.blockEntity = null;
            // The fallback storage is sized to the machine slot count, so every slot index built
            // below stays in range.
            this.blockInventory = new SimpleContainer(MACHINE_SLOT_COUNT);
            // There are two values, progress and mode flag, matching the indices read by
            // getProgress and getGraveyardMode.
            this.data = new SimpleContainerData(2);
        }

        buildSlots(playerInventory);
        addDataSlots(data);
    }

    private void buildSlots(Inventory playerInventory) {
        // Each machine slot is only usable in its own mode; inactive slots
        // keep their screen position but accept nothing. The mode toggle
        // returns items from slots that become inactive to the player.
        // Output slots are filled only by the machine.
        addSlot(new ModeSlot(blockInventory, INGREDIENT_SLOT_0,  30, 21, false) {
            @Override public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && SodaMixerBlockEntity.isIngredient(stack);
            }
        }); // normal: top-left ingredient
        addSlot(new ModeSlot(blockInventory, INGREDIENT_SLOT_1,  48, 21, false) {
            @Override public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && SodaMixerBlockEntity.isIngredient(stack);
            }
        }); // top-center ingredient
        addSlot(new ModeSlot(blockInventory, INGREDIENT_SLOT_2,  66, 21, false) {
            @Override public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && SodaMixerBlockEntity.isIngredient(stack);
            }
        }); // top-right ingredient
        addSlot(new ModeSlot(blockInventory, CAN_SLOT,       48, 48, false) {
            @Override public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && stack.is(ModBlocks.SODA_CAN_EMPTY.get());
            }
        }); // normal: empty can
        addSlot(new ModeSlot(blockInventory, OUTPUT_SLOT,    124, 21, false) {
            @Override public boolean mayPlace(ItemStack stack) { return false; } // machine-only
        }); // normal: result
        // The wells form a 2×4 grid at slot GRAVEYARD_WELL_0 + row * 4 + col. For example, row 1,
        // col 2 is GRAVEYARD_WELL_0 + 6, drawn at (48, 39).
        int[] wellX = {12, 30, 48, 66};
        int[] wellY = {21, 39};
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 4; col++) {
                int slotIndex = GRAVEYARD_WELL_0 + row * 4 + col;
                addSlot(new ModeSlot(blockInventory, slotIndex, wellX[col], wellY[row], true) {
                    @Override public boolean mayPlace(ItemStack stack) {
                        return super.mayPlace(stack) && SodaMixerBlockEntity.isCarbonatedSoda(stack);
                    }
                }); // Graveyard well slots
            }
        }
        addSlot(new ModeSlot(blockInventory, GRAVEYARD_CAN_SLOT,     90, 21, true) {
            @Override public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && stack.is(ModBlocks.SODA_CAN_EMPTY.get());
            }
        }); // Graveyard Mode can base
        addSlot(new ModeSlot(blockInventory, GRAVEYARD_OUTPUT_SLOT, 148, 21, true) {
            @Override public boolean mayPlace(ItemStack stack) { return false; } // machine-only
        }); // Graveyard Mode result

        // Player inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory rows use player inventory indices 9..35, 18 px apart. The hotbar
                // (0..8) sits below them at y 142.
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    /** A machine slot that only participates while its mode is active. */
    private abstract class ModeSlot extends Slot {
        private final boolean graveyardOnly;

        ModeSlot(Container container, int slot, int x, int y, boolean graveyardOnly) {
            super(container, slot, x, y);
            this.graveyardOnly = graveyardOnly;
        }

        @Override
        public boolean isActive() {
            // A slot is active only when the current mode matches its flag. An inactive slot also
            // refuses placement through the base mayPlace.
            return getGraveyardMode() == graveyardOnly;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return isActive();
        }
    }

    public int getProgress() {
        return data.get(0);
    }

    public boolean getGraveyardMode() {
        return data.get(1) != 0;
    }

    /**
     * Whether a mix press would complete a craft. Graveyard Mode asks the
     * block entity; normal mode needs a recipe, an empty can, and room in
     * the result slot.
     */
    public boolean hasValidRecipe() {
        if (getGraveyardMode()) {
            // If the client found no block entity, Graveyard Mode reports no valid recipe.
            return blockEntity != null && blockEntity.hasValidGraveyardRecipe();
        }
        Optional<SodaMixerBlockEntity.MixerRecipe> recipe = SodaMixerBlockEntity.findRecipe(blockInventory);
        if (recipe.isEmpty()) {
            return false;
        }
        if (!getSlot(CAN_SLOT).getItem().is(ModBlocks.SODA_CAN_EMPTY.get())) {
            return false;
        }
        ItemStack output = getSlot(OUTPUT_SLOT).getItem();
        if (output.isEmpty()) {
            return true;
        }
        // A filled result slot accepts another can only if it holds the same item and components
        // and is not yet at max stack size.
        ItemStack result = recipe.get().result().get();
        return ItemStack.isSameItemSameComponents(output, result)
                && output.getCount() < output.getMaxStackSize();
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Buttons act only on the server. The client returns false.
        if (player.level().isClientSide()) {
            return false;
        }
        if (buttonId == BUTTON_MIX && blockEntity != null) {
            blockEntity.onMixButtonPressed(player);
            return true;
        }
        if (buttonId == BUTTON_TOGGLE_MODE && blockEntity != null) {
            toggleGraveyardMode(player);
            return true;
        }
        return false;
    }

    /**
     * Flips Graveyard Mode. Items in the slots of the mode being left go
     * back to the player; the carried can moves to the other mode's can
     * slot, or to the player if that slot is already occupied.
     */
    private void toggleGraveyardMode(Player player) {
        // The current mode is read from the block entity itself rather than the synced data.
        boolean toGraveyard = !blockEntity.isGraveyardMode();
        if (toGraveyard) {
            returnToPlayer(player, INGREDIENT_SLOT_0);
            returnToPlayer(player, INGREDIENT_SLOT_1);
            returnToPlayer(player, INGREDIENT_SLOT_2);
            returnToPlayer(player, OUTPUT_SLOT);
            // The empty can follows the player into the new mode's can slot instead of being
            // returned.
            carryCanTo(player, CAN_SLOT, GRAVEYARD_CAN_SLOT);
        } else {
            for (int i = 0; i < SodaMixerBlockEntity.GRAVEYARD_WELL_COUNT; i++) {
                returnToPlayer(player, GRAVEYARD_WELL_0 + i);
            }
            returnToPlayer(player, GRAVEYARD_OUTPUT_SLOT);
            carryCanTo(player, GRAVEYARD_CAN_SLOT, CAN_SLOT);
        }
        // The mode flips only after the leaving mode's slots are emptied, so no items stay in
        // slots that become inactive.
        blockEntity.setGraveyardMode(toGraveyard);
    }

    private void returnToPlayer(Player player, int slotIndex) {
        ItemStack stack = blockInventory.getItem(slotIndex);
        if (stack.isEmpty()) {
            return;
        }
        blockInventory.setItem(slotIndex, ItemStack.EMPTY);
        // If the inventory cannot take the stack, it is dropped at the player instead of being
        // lost.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false, Prediction.SERVER_ONLY);
        }
    }

    private void carryCanTo(Player player, int fromSlot, int toSlot) {
        ItemStack stack = blockInventory.getItem(fromSlot);
        if (stack.isEmpty()) {
            return;
        }
        blockInventory.setItem(fromSlot, ItemStack.EMPTY);
        if (blockInventory.getItem(toSlot).isEmpty()) {
            blockInventory.setItem(toSlot, stack);
        } else if (!player.getInventory().add(stack)) {
            player.drop(stack, false, Prediction.SERVER_ONLY);
        }
    }

    /**
     * Closing the UI while Graveyard Mode is on returns all of its machine
     * items to the player. Mode always ends off, so the next player who
     * opens the machine never inherits this mode.
     */
    @Override
    public void removed(Player player) {
        super.removed(player);
        // Only the server moves items. Unlike the toggle, closing returns the graveyard can too.
        // Normal-mode items stay in the machine, and the mode is forced off either way.
        if (blockEntity != null && !player.level().isClientSide()) {
            if (blockEntity.isGraveyardMode()) {
                for (int i = 0; i < SodaMixerBlockEntity.GRAVEYARD_WELL_COUNT; i++) {
                    returnToPlayer(player, GRAVEYARD_WELL_0 + i);
                }
                returnToPlayer(player, GRAVEYARD_CAN_SLOT);
                returnToPlayer(player, GRAVEYARD_OUTPUT_SLOT);
            }
            blockEntity.setGraveyardMode(false);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack copy = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            copy = stack.copy();

            // From a machine slot, items go to player slots, filling from the end (hotbar first).
            // From the player, the non-short-circuit | tries the normal range and then the
            // graveyard range. Inactive slots refuse empty placement, so only the current mode's
            // slots fill.
            if (slotIndex < MACHINE_SLOT_COUNT) {
                if (!this.moveItemStackTo(stack, MACHINE_SLOT_COUNT, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // Both ranges stop short of an output slot: merging skips mayPlace.
                if (!(this.moveItemStackTo(stack, 0, OUTPUT_SLOT, false)
                        | this.moveItemStackTo(stack, GRAVEYARD_WELL_0, GRAVEYARD_OUTPUT_SLOT, false))) {
                    return ItemStack.EMPTY;
                }
            }

            // An emptied source slot is cleared through setByPlayer. A partly moved stack is only
            // marked changed.
            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        // Returns the pre-move copy when something moved, or EMPTY when nothing could move.
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        return blockInventory.stillValid(player);
    }
}
