// Stand-in for the game's Item, with the use hooks both lines override.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    private final int maxStackSize;
    @Nullable
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    @Override public Item asItem() { return this; }
    public int getDefaultMaxStackSize() { return maxStackSize; }
    @Nullable public Item getCraftingRemainingItem() { return craftingRemainingItem; }
    @Nullable public ItemStackTemplate getCraftingRemainder() { return craftingRemainingItem == null ? null : new ItemStackTemplate(craftingRemainingItem); }

    public String getDescriptionId() {
        Identifier id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

    /**
     * Unlike the game, where food starts being used here, this stub always passes; the three hooks
     * below likewise skip food, giving the stack, zero and NONE.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.NONE; }

    public static class Properties {
        private int maxStackSize = 64;
        @Nullable
        private Item craftingRemainingItem;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties craftRemainder(Item craftingRemainingItem) {
            this.craftingRemainingItem = craftingRemainingItem;
            return this;
        }
    }
}
