// Stand-in for the game's AbstractContainerMenu: slots, data slots, shift-click moves and change broadcasts.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Broadcasting compares stacks by item and count only, and there is no carried item or remote-slot
 * tracking; the game's menu also compares components and syncs the carried stack.
 */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<ContainerData> dataSources = new ArrayList<>();
    private final List<Integer> dataIndices = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    @Nullable
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        lastSlots.add(null);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) {
            dataSources.add(data);
            dataIndices.add(i);
            lastData.add(null);
        }
    }

    public Slot getSlot(int index) { return slots.get(index); }
    public void setSynchronizer(ContainerSynchronizer synchronizer) { this.synchronizer = synchronizer; }

    /** Sends every slot and data value that changed since the last broadcast. */
    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack current = slots.get(i).getItem();
            if (lastSlots.get(i) != null && ItemStack.matches(lastSlots.get(i), current)) continue;
            lastSlots.set(i, current.copy());
            if (synchronizer != null) synchronizer.sendSlotChange(this, i, current.copy());
        }
        for (int i = 0; i < dataSources.size(); i++) {
            int value = dataSources.get(i).get(dataIndices.get(i));
            if (Integer.valueOf(value).equals(lastData.get(i))) continue;
            lastData.set(i, value);
            if (synchronizer != null) synchronizer.sendDataChange(this, i, value);
        }
    }

    /**
     * The state id is dropped, whereas the game records it as the menu's state id.
     */
    public void setItem(int slot, int stateId, ItemStack stack) { getSlot(slot).set(stack); }
    public void setData(int id, int value) { dataSources.get(id).set(dataIndices.get(id), value); }

    public boolean clickMenuButton(Player player, int buttonId) { return false; }

    /**
     * Does nothing here, whereas the game's menu gives back or drops whatever item the player is
     * carrying on the cursor.
     */
    public void removed(Player player) {
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** Merges into matching stacks in [start, end), then places the rest in the first empty slot that takes it. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
            Slot slot = slots.get(reverse ? end - 1 - n : start + n);
            ItemStack present = slot.getItem();
            if (present.isEmpty() || !ItemStack.isSameItemSameComponents(stack, present)) continue;
            int room = slot.getMaxStackSize(present) - present.getCount();
            if (room <= 0) continue;
            int amount = Math.min(room, stack.getCount());
            present.grow(amount);
            stack.shrink(amount);
            slot.setChanged();
            moved = true;
        }
        for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
            Slot slot = slots.get(reverse ? end - 1 - n : start + n);
            if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                slot.setChanged();
                return true;
            }
        }
        return moved;
    }
}
