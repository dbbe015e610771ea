package com.ralrero.sodamod.menu;

import com.ralrero.sodamod.ModBlocks;
import com.ralrero.sodamod.ModMenuTypes;
import com.ralrero.sodamod.blockentity.SodaMixerBlockEntity;

import java.util.Optional;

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

import org.jetbrains.annotations.Nullable;

/**
 * Shared container menu for the Soda Mixer and the Graveyard Mixer.
 *
 * The mode is toggled in place by menu button 1:
 *
 * - MIXER mode (default): 3 ingredient slots, a can slot and an output
 *   slot.
 * - GRAVEYARD mode: any items currently sitting in the ingredient
 *   slots and output slot are flopped out onto the player; the can
 *   is carried over to a graveyard-only can slot; and a grid of
 *   eight wells plus a graveyard output slot become active.
 *
 * Switching back to MIXER mode does the opposite: flops all wells
 * and the graveyard output back to the player and carries the can
 * back to the regular slot. Closing the screen returns to MIXER
 * (flopping the wells, graveyard can and graveyard output back to
 * the player).
 */
public class SodaMixerMenu extends AbstractContainerMenu {
    public static final int INGREDIENT_SLOT_0 = 0;
    public static final int INGREDIENT_SLOT_1 = 1;
    public static final int INGREDIENT_SLOT_2 = 2;
    public static final int CAN_SLOT = SodaMixerBlockEntity.CAN_SLOT;
    public static final int OUTPUT_SLOT = SodaMixerBlockEntity.OUTPUT_SLOT;
    /** First graveyard slot index; slots 5..12 are the eight wells. */
    public static final int GRAVEYARD_WELL_0 = SodaMixerBlockEntity.GRAVEYARD_WELL_START;
    /** Index of the graveyard can-input slot. */
    public static final int GRAVEYARD_CAN_SLOT = SodaMixerBlockEntity.GRAVEYARD_CAN_SLOT;
    /** Index of the graveyard output slot. */
    public static final int GRAVEYARD_OUTPUT_SLOT = SodaMixerBlockEntity.GRAVEYARD_OUTPUT_SLOT;
    public static final int MACHINE_SLOT_COUNT = SodaMixerBlockEntity.TOTAL_SLOTS;
    public static final int MIXES_REQUIRED = SodaMixerBlockEntity.MIXES_REQUIRED;

    private static final int BUTTON_MIX = 0;
    private static final int BUTTON_TOGGLE_MODE = 1;

    private final Container blockInventory;
    private final ContainerData data;
    @Nullable private final SodaMixerBlockEntity blockEntity;

    /**
     * Constructor used when the block entity is at hand. It serves as the inventory and as the two
     * data values: index 0 is progress and index 1 is the graveyard flag.
     */
    public SodaMixerMenu(int containerId, Inventory playerInventory, SodaMixerBlockEntity blockEntity) {
        super(ModMenuTypes.SODA_MIXER.get(), containerId);
        this.blockEntity = blockEntity;
        this.blockInventory = blockEntity;
        this.data = blockEntity;
        buildSlots(playerInventory);
        addDataSlots(this.data);
    }

    /**
     * Built from the buffer sent when the menu opens. If no mixer is at the position, a blank
     * container of MACHINE_SLOT_COUNT slots and two data values are used, so slot and data indices
     * still line up. blockEntity then stays null, which turns off both buttons and the graveyard
     * recipe check.
     */
    public SodaMixerMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        super(ModMenuTypes.SODA_MIXER.get(), containerId);
        BlockPos pos = extraData.readBlockPos();
        if (playerInventory.player.level().getBlockEntity(pos) instanceof SodaMixerBlockEntity mixer) {
            this.blockEntity = mixer;
            this.blockInventory = mixer;
            this.data = mixer;
        } else {
            this.blockEntity = null;
            this.blockInventory = new SimpleContainer(MACHINE_SLOT_COUNT);
            this.data = new SimpleContainerData(2);
        }
        buildSlots(playerInventory);
        addDataSlots(this.data);
    }

    /**
     * Machine slots are added before the player slots and in ascending container-index order, so a
     * menu slot index equals its container index. getSlot(CAN_SLOT), MACHINE_SLOT_COUNT and the
     * ranges in quickMoveStack all rely on this.
     */
    private void buildSlots(Inventory playerInventory) {
        // ---- Regular mixer slots (active when !graveyardMode) ----
        this.addSlot(new ModeSlot(blockInventory, INGREDIENT_SLOT_0, 30, 21, false) {
            // Each override calls super.mayPlace first, so the slot refuses items while its mode
            // is inactive.
            @Override public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && SodaMixerBlockEntity.isIngredient(stack);
            }
        });
        this.addSlot(new ModeSlot(blockInventory, INGREDIENT_SLOT_1, 48, 21, false) {
            @Override public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && SodaMixerBlockEntity.isIngredient(stack);
            }
        });
        this.addSlot(new ModeSlot(blockInventory, INGREDIENT_SLOT_2, 66, 21, false) {
            @Override public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && SodaMixerBlockEntity.isIngredient(stack);
            }
        });
        this.addSlot(new ModeSlot(blockInventory, CAN_SLOT, 48, 48, false) {
            @Override public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && stack.is(ModBlocks.SODA_CAN_EMPTY.get());
            }
        });
        this.addSlot(new ModeSlot(blockInventory, OUTPUT_SLOT, 124, 21, false) {
            // Output slots never accept items from the player, in either mode.
            @Override public boolean mayPlace(ItemStack stack) { return false; }
        });

        // ---- Graveyard wells 8 (4 columns x 2 rows) at regular-mixer coords ----
        int[] wellColX = {12, 30, 48, 66};
        int[] wellRowY = {21, 39};
        // Wells reuse the regular mixer's coordinates. Only one set of slots is active at a time,
        // so they never show together.
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 4; col++) {
                // Row-major order: row 1, col 2 gives GRAVEYARD_WELL_0 + 6.
                final int slotIdx = GRAVEYARD_WELL_0 + row * 4 + col;
                this.addSlot(new ModeSlot(blockInventory, slotIdx, wellColX[col], wellRowY[row], true) {
                    @Override public boolean mayPlace(ItemStack stack) {
                        return super.mayPlace(stack)
                            && SodaMixerBlockEntity.isCarbonatedSoda(stack);
                    }
                });
            }
        }
        // ---- Graveyard extra slots: pushed to the right so they don't
        // overlap the well grid.
        this.addSlot(new ModeSlot(blockInventory, GRAVEYARD_CAN_SLOT, 90, 21, true) {
            @Override public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && stack.is(ModBlocks.SODA_CAN_EMPTY.get());
            }
        });
        this.addSlot(new ModeSlot(blockInventory, GRAVEYARD_OUTPUT_SLOT, 148, 21, true) {
            @Override public boolean mayPlace(ItemStack stack) { return false; }
        });

        // ---- Player inventory 36 slots ----
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        // The hotbar is inventory 0-8, on its own row at y 142. The three rows above it use
        // inventory 9-35.
        for (int slot = 0; slot < 9; slot++)
            this.addSlot(new Slot(playerInventory, slot, 8 + slot * 18, 142));
    }

    /** Slot variant that is only active in its own mode. */
    private abstract class ModeSlot extends Slot {
        private final boolean graveyardOnly;
        ModeSlot(Container container, int idx, int x, int y, boolean graveyardOnly) {
            super(container, idx, x, y);
            this.graveyardOnly = graveyardOnly;
        }
        /**
         * The slot is active only when the synced mode flag matches its own mode. An inactive slot
         * is hidden and refuses placement.
         */
        public boolean isActive() { return getGraveyardMode() == graveyardOnly; }
        @Override public boolean mayPlace(ItemStack stack) { return isActive(); }
    }

    public int getProgress() { return data.get(0); }

    /**
     * Any non-zero value at data index 1 counts as graveyard mode.
     */
    public boolean getGraveyardMode() { return data.get(1) != 0; }

    /**
     * The screen calls this before sending the mix button. In graveyard mode it needs the block
     * entity, so it is false when none was found. In mixer mode it needs a recipe match and an
     * empty can. The output must be empty, or hold the same result with room for one more: 63 of
     * 64 passes, 64 does not.
     */
    public boolean hasValidRecipe() {
        if (getGraveyardMode()) {
            return blockEntity != null && blockEntity.hasValidGraveyardRecipe();
        }
        Optional<SodaMixerBlockEntity.MixerRecipe> recipeOpt = SodaMixerBlockEntity.findRecipe(blockInventory);
        if (recipeOpt.isEmpty()) return false;
        ItemStack can = getSlot(CAN_SLOT).getItem();
        if (!can.is(ModBlocks.SODA_CAN_EMPTY.get())) return false;
        ItemStack out = getSlot(OUTPUT_SLOT).getItem();
        if (out.isEmpty()) return true;
        ItemStack expected = recipeOpt.get().result().get();
        return ItemStack.isSameItemSameComponents(out, expected) && out.getCount() < out.getMaxStackSize();
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Buttons act only on the server. Ids 0 and 1 must match what SodaMixerScreen sends.
        if (player.level().isClientSide()) return false;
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

    /** Toggle in place. Items flop or are carried between regular and graveyard slots. */
    private void toggleGraveyardMode(Player player) {
        // The caller has already checked that blockEntity is non-null. The mode flag flips only
        // after the slots are emptied.
        boolean newMode = !blockEntity.isGraveyardMode();
        if (newMode) {
            // MIXER -> GRAVEYARD: flop regular mixer slots to player.
            returnToPlayer(player, INGREDIENT_SLOT_0);
            returnToPlayer(player, INGREDIENT_SLOT_1);
            returnToPlayer(player, INGREDIENT_SLOT_2);
            returnToPlayer(player, OUTPUT_SLOT);
            // Carry can over to the graveyard can slot.
            carryCanTo(player, CAN_SLOT, GRAVEYARD_CAN_SLOT);
        } else {
            // GRAVEYARD -> MIXER: flop wells + graveyard output to player.
            for (int i = 0; i < SodaMixerBlockEntity.GRAVEYARD_WELL_COUNT; i++) returnToPlayer(player, GRAVEYARD_WELL_0 + i);
            returnToPlayer(player, GRAVEYARD_OUTPUT_SLOT);
            // Carry can back to the regular can slot.
            carryCanTo(player, GRAVEYARD_CAN_SLOT, CAN_SLOT);
        }
        blockEntity.setGraveyardMode(newMode);
    }

    /**
     * The slot is cleared before the stack is handed over, so the item is never in both places.
     * Whatever the inventory cannot take is dropped at the player.
     */
    private void returnToPlayer(Player player, int slotIdx) {
        ItemStack stack = blockInventory.getItem(slotIdx);
        if (stack.isEmpty()) return;
        blockInventory.setItem(slotIdx, ItemStack.EMPTY);
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }

    /**
     * The can moves only into an empty target slot. If the target is occupied the can goes to the
     * player, so nothing is overwritten.
     */
    private void carryCanTo(Player player, int fromSlot, int toSlot) {
        ItemStack stack = blockInventory.getItem(fromSlot);
        if (stack.isEmpty()) return;
        blockInventory.setItem(fromSlot, ItemStack.EMPTY);
        if (blockInventory.getItem(toSlot).isEmpty()) {
            blockInventory.setItem(toSlot, stack);
        } else if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Only the server side moves items.
        if (blockEntity != null && !player.level().isClientSide()) {
            // Always return to MIXER mode on close so wells can't be abandoned.
            if (blockEntity.isGraveyardMode()) {
                for (int i = 0; i < SodaMixerBlockEntity.GRAVEYARD_WELL_COUNT; i++) returnToPlayer(player, GRAVEYARD_WELL_0 + i);
                // Unlike a toggle, closing sends the graveyard can to the player, not back to the
                // regular can slot.
                returnToPlayer(player, GRAVEYARD_CAN_SLOT);
                returnToPlayer(player, GRAVEYARD_OUTPUT_SLOT);
            }
            // The flag is cleared even when it is already off.
            blockEntity.setGraveyardMode(false);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) return result;
        ItemStack stack = slot.getItem();
        result = stack.copy();
        // Machine slots move into the player slots, filling from the hotbar end. Player items try
        // the regular range and then the graveyard range. The non-short-circuit | runs the second
        // move even after the first succeeds, so a leftover can still land there.
        if (index < MACHINE_SLOT_COUNT) {
            if (!this.moveItemStackTo(stack, MACHINE_SLOT_COUNT, this.slots.size(), true)) return ItemStack.EMPTY;
        } else {
            // Both ranges stop short of an output slot: merging skips mayPlace.
            if (!(this.moveItemStackTo(stack, INGREDIENT_SLOT_0, OUTPUT_SLOT, false)
                    | this.moveItemStackTo(stack, GRAVEYARD_WELL_0, GRAVEYARD_OUTPUT_SLOT, false))) {
                return ItemStack.EMPTY;
            }
        }
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        return result;
    }

    @Override
    public boolean stillValid(Player player) { return this.blockInventory.stillValid(player); }
}
