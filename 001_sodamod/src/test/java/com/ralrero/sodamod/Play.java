/*
 * Helpers that act as the player on a freshly launched single-player game: placing and using a
 * block, shift-clicking stacks in, clicking the open screen, measuring drawn textures and counting
 * inventory items. placeAndUse comes first in a test, since shiftIn, rightClick and drawnWidth
 * work on the menu and screen it opens.
 */
package com.ralrero.sodamod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeEach;

// A new game per test, and the player's hands on it.
abstract class Play {
    Minecraft mc;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void start() {
        mc = Main.launch();
        level = mc.getSingleplayerServer().overworld();
        // The first listed player on the integrated server.
        player = mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
    }

    @SuppressWarnings("unchecked")
    <T extends BlockEntity> T placeAndUse(BlockPos pos, Block block) {
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(pos, block.defaultBlockState(), 3);
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));
        // The cast is unchecked: the caller's target type must match the block's entity, or the
        // assignment throws ClassCastException.
        return (T) level.getBlockEntity(pos);
    }

    // Shift-clicks each stack in from the first hotbar slot.
    void shiftIn(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            player.getInventory().setItem(0, stack);
            // The hotbar is the last nine menu slots, so size - 9 is its first slot. Whatever was
            // in inventory slot 0 is overwritten.
            player.containerMenu.quickMoveStack(player, player.containerMenu.slots.size() - 9);
        }
        Main.tick(1);
    }

    void rightClick(int x, int y) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) mc.screen;
        // Button 1 is the right mouse button; x and y are offsets from the GUI's top-left corner.
        screen.mouseClicked(new MouseButtonEvent(screen.getGuiLeft() + x, screen.getGuiTop() + y, 1), false);
        Main.tick(1);
    }

    // Width drawn from the texture, 0 when not drawn.
    int drawnWidth(String texture) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        mc.screen.render(graphics, 0, 0, 0F);
        // Only the first blit of that texture counts. For a partly drawn progress arrow, its width
        // is the progress shown.
        return graphics.blits.stream().filter(b -> b.texture().getPath().equals("textures/gui/" + texture)).mapToInt(b -> b.width()).findFirst().orElse(0);
    }

    int count(Item item) {
        int n = 0;
        // Slots 0 to 35 are the main inventory and hotbar; armour and offhand are not counted.
        for (int i = 0; i < 36; i++) n += player.getInventory().getItem(i).is(item) ? player.getInventory().getItem(i).getCount() : 0;
        return n;
    }
}
