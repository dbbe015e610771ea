package com.ralrero.sodamod.item;

import com.ralrero.sodamod.ModBlocks;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

// A drinkable soda. Drinking it leaves an empty soda can behind, the way a
// potion leaves its bottle.
public class FlatSodaItem extends Item {
    /**
     * In ticks: 32 is 1.6 seconds at 20 ticks per second.
     */
    private static final int DRINK_DURATION = 32; // same as a potion

    public FlatSodaItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Drinking starts at once and finishes after getUseDuration ticks.
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return DRINK_DURATION;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // In creative mode no can is given either.
        if (entity instanceof Player player && player.hasInfiniteMaterials()) {
            return stack; // creative mode keeps the soda, as it keeps a potion
        }
        stack.shrink(1);
        ItemStack can = new ItemStack(ModBlocks.SODA_CAN_EMPTY.get());
        // Last soda: the can takes its place in the hand.
        if (stack.isEmpty()) {
            return can;
        }
        // Still holding more sodas: the can goes to the inventory, or drops if full.
        if (entity instanceof Player player && !player.getInventory().add(can)) {
            // false drops the can at the player instead of throwing it in a random direction.
            player.drop(can, false);
        }
        // The rest of the stack stays in the hand.
        return stack;
    }
}
