/*
 * Builds the gasifier's container view: an empty-canister input, a fuel slot and a take-only
 * result slot backed by the block entity, then the player's 27 main and 9 hotbar slots, and
 * registers the block entity's data values so the server's burn and fill counters sync to the
 * client. The client constructor reads a block position from the open packet and, when no gasifier
 * is there, uses an empty container and data array of the machine's sizes. The screen reads the
 * two progress getters, and shift-click routes canisters and fuel into their own slots.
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
import net.minecraft.world.item.crafting.RecipeType;

// Gasifier menu: an empty-canister slot, a fuel slot and a result slot, plus
// the burn and fill progress synced through the block entity's data.
public class GasifierMenu extends AbstractContainerMenu {
    public static final int INPUT_SLOT = GasifierBlockEntity.INPUT_SLOT;
    public static final int FUEL_SLOT = GasifierBlockEntity.FUEL_SLOT;
    public static final int RESULT_SLOT = GasifierBlockEntity.RESULT_SLOT;
    public static final int MACHINE_SLOT_COUNT = GasifierBlockEntity.TOTAL_SLOTS;

    private final Container blockInventory;
    /**
     * The progress getters divide index 2 by index 3 for filling and index 0 by index 1 for fuel.
     */
    private final ContainerData data;

    public GasifierMenu(int containerId, Inventory playerInventory, GasifierBlockEntity blockEntity) {
        super(ModMenuTypes.GASIFIER.get(), containerId);
        this.blockInventory = blockEntity;
        this.data = blockEntity;
        buildSlots(playerInventory);
        addDataSlots(this.data);
    }

    public GasifierMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        super(ModMenuTypes.GASIFIER.get(), containerId);
        BlockPos pos = extraData.readBlockPos();
        if (playerInventory.player.level().getBlockEntity(pos) instanceof GasifierBlockEntity gasifier) {
            this.blockInventory = gasifier;
            this.data = gasifier;
        } else {
            this.blockInventory = new SimpleContainer(MACHINE_SLOT_COUNT);
            // Sized with DATA_COUNT so the client menu adds as many data slots as the server one
            // and synced values land at matching indices.
            this.data = new SimpleContainerData(GasifierBlockEntity.DATA_COUNT);
        }
        buildSlots(playerInventory);
        addDataSlots(this.data);
    }

    private void buildSlots(Inventory playerInventory) {
        this.addSlot(new Slot(blockInventory, INPUT_SLOT, 56, 17) {
            @Override public boolean mayPlace(ItemStack stack) { return GasifierBlockEntity.isEmptyCanister(stack); }
        });
        this.addSlot(new Slot(blockInventory, FUEL_SLOT, 56, 53) {
            @Override public boolean mayPlace(ItemStack stack) { return isFuel(stack); }
        });
        this.addSlot(new Slot(blockInventory, RESULT_SLOT, 116, 21) {
            // Refuses all placement, so items only leave this slot; shift-click never targets it
            // either.
            @Override public boolean mayPlace(ItemStack stack) { return false; }
        });

        // ---- Player inventory 36 slots ----
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int slot = 0; slot < 9; slot++)
            this.addSlot(new Slot(playerInventory, slot, 8 + slot * 18, 142));
    }

    private static boolean isFuel(ItemStack stack) {
        // Any item with a positive smelting burn time counts; slot placement and shift-click share
        // this test.
        return stack.getBurnTime(RecipeType.SMELTING) > 0;
    }

    // Fill progress of the current canister, 0..1.
    public float getCookProgress() {
        int total = data.get(3);
        // E.g. index 2 = 50 with index 3 = 200 gives 0.25; a zero total returns 0 instead of
        // dividing by zero.
        return total == 0 ? 0.0F : (float) data.get(2) / total;
    }

    // Fuel left in the current burn, 0..1.
    public float getBurnProgress() {
        int duration = data.get(1);
        // E.g. 80 left of a 1600 duration gives 0.05; a zero duration means nothing is burning and
        // returns 0.
        return duration == 0 ? 0.0F : (float) data.get(0) / duration;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) return result;
        ItemStack stack = slot.getItem();
        result = stack.copy();
        if (index < MACHINE_SLOT_COUNT) {
            if (!this.moveItemStackTo(stack, MACHINE_SLOT_COUNT, this.slots.size(), true)) return ItemStack.EMPTY;
        } else if (GasifierBlockEntity.isEmptyCanister(stack)) {
            if (!this.moveItemStackTo(stack, INPUT_SLOT, INPUT_SLOT + 1, false)) return ItemStack.EMPTY;
        } else if (isFuel(stack)) {
            if (!this.moveItemStackTo(stack, FUEL_SLOT, FUEL_SLOT + 1, false)) return ItemStack.EMPTY;
        } else {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        return result;
    }

    @Override
    public boolean stillValid(Player player) { return this.blockInventory.stillValid(player); }
}
