/*
 * Right-clicks are the only input this screen intercepts. A click on MIX sends button 0, but only
 * while the menu reports a valid recipe. Three right-clicks on the title area, each within 1.5
 * seconds of the last, send button 1. The menu's graveyard flag, re-read every frame, picks the
 * background, the arrow texture and the arrow's x and width.
 */
package com.ralrero.sodamod.screen;

import com.ralrero.sodamod.ModSounds;
import com.ralrero.sodamod.menu.SodaMixerMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * Soda Mixer GUI screen.
 *
 * Renders the mixer base texture (normal or graveyard), draws a progress
 * arrow based on the menu's progress, and exposes a clickable MIX button
 * that sends button-click 0 to the server.
 */
public class SodaMixerScreen extends AbstractContainerScreen<SodaMixerMenu> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            "ralrero_soda", "textures/gui/soda_mixer.png");
    private static final Identifier TEXTURE_GRAVEYARD = Identifier.fromNamespaceAndPath(
            "ralrero_soda", "textures/gui/graveyard_mixer.png");
    private static final Identifier ARROW_FULL = Identifier.fromNamespaceAndPath(
            "ralrero_soda", "textures/gui/soda_mixer_arrow_full.png");
    private static final Identifier ARROW_FULL_GRAVEYARD = Identifier.fromNamespaceAndPath(
            "ralrero_soda", "textures/gui/graveyard_mixer_arrow_full.png");

    // Button hitbox in screen-local coordinates (within the 176×166 texture)
    private static final int BUTTON_X = 119;
    private static final int BUTTON_Y = 53;
    private static final int BUTTON_W = 26;
    private static final int BUTTON_H = 22;

    // Arrow progress bar position
    private static final int ARROW_X = 90;
    private static final int ARROW_Y = 21;
    private static final int ARROW_W = 22;
    private static final int ARROW_H = 15;

    // Graveyard arrow (different position)
    private static final int GY_ARROW_X = 114;
    private static final int GY_ARROW_Y = 21;
    private static final int GY_ARROW_W = 22;
    private static final int GY_ARROW_H = 15;

    // "MIXER" word on the BG image — a triple right-click sends button-click 1
    private static final int MIXER_X = 50;
    private static final int MIXER_Y = 6;
    private static final int MIXER_W = 30;
    private static final int MIXER_H = 10;
    private static final long TRIPLE_CLICK_WINDOW_MS = 1500; // max gap between consecutive clicks
    /**
     * These hold the click count of the current run on the MIXER word and the time of its latest
     * click. They live in this screen instance only, so reopening the screen starts a fresh count.
     */
    private int mixerClickCount = 0;
    private long lastMixerClickTime = 0;

    public SodaMixerScreen(SodaMixerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, 176, 166);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);

        int xo = leftPos;
        int yo = topPos;

        // Draw the full GUI texture for the current mode
        boolean graveyard = menu.getGraveyardMode();
        Identifier texture = graveyard ? TEXTURE_GRAVEYARD : TEXTURE;
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture,
                xo, yo, 0, 0, imageWidth, imageHeight, 176, 166);

        // Draw progress arrow at the position for the current mode
        Identifier arrowTexture = graveyard ? ARROW_FULL_GRAVEYARD : ARROW_FULL;
        int arrowX = graveyard ? GY_ARROW_X : ARROW_X;
        int arrowW = graveyard ? GY_ARROW_W : ARROW_W;
        // The cast to double avoids integer division. E.g. if MIXES_REQUIRED is 4 and progress is
        // 3, ceil(0.75 × 22) = ceil(16.5) = 17 columns are drawn.
        int full = (int) Math.ceil(menu.getProgress() / (double) SodaMixerMenu.MIXES_REQUIRED * arrowW);
        if (full > 0) {
            // Caps the arrow at its full width when progress exceeds MIXES_REQUIRED.
            if (full > arrowW) full = arrowW;
            graphics.blit(RenderPipelines.GUI_TEXTURED, arrowTexture,
                    xo + arrowX, yo + ARROW_Y, 0, 0, full, ARROW_H,
                    full, ARROW_H, arrowW, ARROW_H);
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // No text labels
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        // Anything but a right-click, or a client lacking game mode or player, gets the default
        // container handling untouched.
        if (event.button() != 1 || minecraft == null || minecraft.gameMode == null || minecraft.player == null) {
            return super.mouseClicked(event, isDoubleClick);
        }

        double mouseX = event.x();
        double mouseY = event.y();

        // Right-click MIX button
        if (isOverMixButton(mouseX, mouseY) && menu.hasValidRecipe()) {
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 0);
            minecraft.player.playSound(ModSounds.MIXER_BUTTON, 0.65f, 1.0f);
            return true;
        }

        // Triple right-click the "MIXER" word sends button-click 1
        if (isOverMixerWord(mouseX, mouseY)) {
            long now = System.currentTimeMillis();
            // A click within 1500 ms of the previous one extends the run, and a slower click
            // restarts it at 1. The first click after opening also restarts it, since
            // lastMixerClickTime starts at 0.
            if (now - lastMixerClickTime < TRIPLE_CLICK_WINDOW_MS) {
                mixerClickCount++;
            } else {
                mixerClickCount = 1;
            }
            lastMixerClickTime = now;
            // Resetting to 0 makes a fourth quick click begin a new run rather than fire again, so
            // six quick clicks send button 1 twice.
            if (mixerClickCount >= 3) {
                mixerClickCount = 0;
                minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 1);
            }
            // Every right-click on the word is consumed, even one that doesn't complete a run, so
            // none reach slot handling.
            return true;
        }

        return super.mouseClicked(event, isDoubleClick);
    }

    private boolean isOverMixButton(double mouseX, double mouseY) {
        // Uses the same GUI-local half-open test as isOverMixerWord; the button covers x 119..144
        // and y 53..74.
        double rx = mouseX - leftPos;
        double ry = mouseY - topPos;
        return rx >= BUTTON_X && rx < BUTTON_X + BUTTON_W &&
               ry >= BUTTON_Y && ry < BUTTON_Y + BUTTON_H;
    }

    private boolean isOverMixerWord(double mouseX, double mouseY) {
        double rx = mouseX - leftPos;
        double ry = mouseY - topPos;
        return rx >= MIXER_X && rx < MIXER_X + MIXER_W &&
               ry >= MIXER_Y && ry < MIXER_Y + MIXER_H;
    }
}
