/*
 * Draws the gasifier GUI background and two progress overlays taken from the menu: a cook arrow
 * that fills from left to right and a flame that fills from the bottom up. The length of each
 * overlay is the menu's progress value times the sprite size, rounded up and capped at full size,
 * so any positive progress shows at least one pixel.
 */
package com.ralrero.sodamod.screen;

import com.ralrero.sodamod.menu.GasifierMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GasifierScreen extends AbstractContainerScreen<GasifierMenu> {
    private static final ResourceLocation TEXTURE =
        ResourceLocation.fromNamespaceAndPath("ralrero_soda", "textures/gui/gasifier.png");
    private static final ResourceLocation ARROW_FULL =
        ResourceLocation.fromNamespaceAndPath("ralrero_soda", "textures/gui/gasifier_arrow_full.png");
    private static final ResourceLocation FLAME_FULL =
        ResourceLocation.fromNamespaceAndPath("ralrero_soda", "textures/gui/gasifier_flame_full.png");

    // Cook arrow: position in screen-pixel coords + source dims. Width grows
    // from 0 to ARROW_W as the run progresses.
    private static final int ARROW_X = 80;
    private static final int ARROW_Y = 21;
    private static final int ARROW_W = 22;
    private static final int ARROW_H = 15;

    // Burn flame: bottom-anchored, height follows the burn progress.
    private static final int FLAME_X = 57;
    private static final int FLAME_Y = 37;
    private static final int FLAME_W = 13;
    private static final int FLAME_H = 13;

    public GasifierScreen(GasifierMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;
        // The last two arguments give the texture size as 176x166, so the whole background image
        // is copied once at the GUI's top-left corner.
        graphics.blit(TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight, 176, 166);

        // Cook arrow: fill width based on cook progress.
        int cookPixels = (int) Math.ceil(this.menu.getCookProgress() * ARROW_W);
        // Because the width is rounded up, a tiny positive progress still draws one pixel: 0.5 of
        // 22 gives 11 pixels and 0.01 gives 1. Zero or negative progress draws nothing, and any
        // value past 1 is clamped to the full 22.
        if (cookPixels > 0) {
            if (cookPixels > ARROW_W) cookPixels = ARROW_W;
            graphics.blit(ARROW_FULL, x + ARROW_X, y + ARROW_Y,
                          0, 0, cookPixels, ARROW_H, ARROW_W, ARROW_H);
        }

        // Burn flame: bottom-anchored vertical fill.
        int flamePixels = (int) Math.ceil(this.menu.getBurnProgress() * FLAME_H);
        if (flamePixels > 0) {
            if (flamePixels > FLAME_H) flamePixels = FLAME_H;
            // The flame is cut from the bottom of its sprite. With 5 pixels lit, srcY is 8, so
            // texture rows 8 to 12 are drawn 8 pixels lower down. This keeps the flame's bottom
            // edge fixed while it grows upward.
            int srcY = FLAME_H - flamePixels;
            graphics.blit(FLAME_FULL,
                          x + FLAME_X, y + FLAME_Y + (FLAME_H - flamePixels),
                          0, srcY, FLAME_W, flamePixels,
                          FLAME_W, FLAME_H);
        }
    }

    /**
     * An empty body skips both the title and the player inventory label.
     */
    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // No labels.
    }
}
