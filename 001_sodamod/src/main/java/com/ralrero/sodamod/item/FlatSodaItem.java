package com.ralrero.sodamod.item;

import com.ralrero.sodamod.ModBlocks;

import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.level.Level;

/**
 * A drinkable soda. Drinking it leaves an empty soda can behind, the way a
 * potion leaves its bottle.
 */
public class FlatSodaItem extends Item {

    /** Ticks it takes to drink, same as a potion. */
    private static final int DRINK_DURATION = 32;

    public FlatSodaItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Starts the 32-tick drink; nothing happens until finishUsingItem.
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return DRINK_DURATION;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof Player player && player.hasInfiniteMaterials()) {
            // Returns the stack untouched, and no can is made.
            return stack; // creative mode keeps the soda, as it keeps a potion
        }
        stack.shrink(1);
        ItemStack can = new ItemStack(ModBlocks.SODA_CAN_EMPTY.get());
        // The last soda turns into the can in the same hand.
        if (stack.isEmpty()) {
            return can;
        }
        // A player with more sodas gets the can in the inventory, or dropped when full. Other
        // entities get no can.
        if (entity instanceof Player player && !player.getInventory().add(can)) {
            player.drop(can, false, Prediction.SERVER_ONLY);
        }
        return stack;
    }
}
