/*
 * Client-side screen for the gasifier menu. It draws a fixed background, then overlays two gauges
 * read from the menu on every frame: an arrow revealed left to right by cook progress, and a flame
 * revealed bottom to top by burn progress. Each gauge scales a menu fraction to pixels with ceil,
 * clamps it to the gauge size and skips drawing when the result is zero.
 */
package com.ralrero.sodamod.screen;

import com.ralrero.sodamod.menu.GasifierMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class GasifierScreen extends AbstractContainerScreen<GasifierMenu> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("ralrero_soda", "textures/gui/gasifier.png");
    private static final Identifier ARROW_FULL = Identifier.fromNamespaceAndPath("ralrero_soda", "textures/gui/gasifier_arrow_full.png");
    private static final Identifier FLAME_FULL = Identifier.fromNamespaceAndPath("ralrero_soda", "textures/gui/gasifier_flame_full.png");

    // Arrow reveal area (cook progress): from (80, 21) to (102, 36)
    private static final int ARROW_X = 80;
    private static final int ARROW_Y = 21;
    private static final int ARROW_W = 22;
    private static final int ARROW_H = 15;

    // Flame reveal area (burn progress): from (57, 37) to (70, 50)
    private static final int FLAME_X = 57;
    private static final int FLAME_Y = 37;
    private static final int FLAME_W = 13;
    private static final int FLAME_H = 13;

    public GasifierScreen(GasifierMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, 176, 166);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);

        int xOffset = leftPos;
        int yOffset = topPos;

        // Draw full GUI
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, xOffset, yOffset,
                0, 0, imageWidth, imageHeight, 176, 166);

        // Draw cook progress — reveal arrow full texture from the left, growing to the right
        int cookPixels = (int) Math.ceil(menu.getCookProgress() * ARROW_W);
        if (cookPixels > 0) {
            // Clamps progress above 1.0 so the blit never reads past the 22-pixel-wide arrow
            // texture.
            if (cookPixels > ARROW_W) cookPixels = ARROW_W;
            graphics.blit(RenderPipelines.GUI_TEXTURED, ARROW_FULL,
                    xOffset + ARROW_X, yOffset + ARROW_Y,
                    0, 0, cookPixels, ARROW_H,
                    cookPixels, ARROW_H,
                    ARROW_W, ARROW_H);
        }

        // Draw burn progress — reveal flame full texture FROM THE BOTTOM, growing upward
        // Empty = all transparent, Full = entire flame drawn
        int flamePixels = (int) Math.ceil(menu.getBurnProgress() * FLAME_H);
        if (flamePixels > 0) {
            if (flamePixels > FLAME_H) flamePixels = FLAME_H;
            // Source UV: start from bottom of texture
            int texV = FLAME_H - flamePixels;
            graphics.blit(RenderPipelines.GUI_TEXTURED, FLAME_FULL,
                    xOffset + FLAME_X, yOffset + FLAME_Y + FLAME_H - flamePixels,
                    0, texV, FLAME_W, flamePixels,
                    FLAME_W, flamePixels,
                    FLAME_W, FLAME_H);
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {}
}
