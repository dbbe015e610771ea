// Stand-in for the game's Player: an inventory, dropped items, the open menu and creative mode.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    /** What this player dropped into the world. */
    public final List<ItemStack> dropped = new ArrayList<>();
    @Nullable
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        // The off hand reads empty here, unlike the game's off-hand slot; setItemInHand also
        // ignores it.
        return hand == InteractionHand.MAIN_HAND ? inventory.getItem(inventory.selected) : ItemStack.EMPTY;
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, stack);
    }

    /**
     * No item entity spawns as in the game; a copy goes to dropped and the stack is emptied.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        dropped.add(stack.copy());
        stack.setCount(0);
    }

    public void drop(ItemStack stack, boolean includeThrowerName, Prediction prediction) {
        drop(stack, includeThrowerName);
    }

    /** Only a server player opens menus. */
    public void openMenu(MenuProvider provider, BlockPos pos) {
    }

    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }
}
