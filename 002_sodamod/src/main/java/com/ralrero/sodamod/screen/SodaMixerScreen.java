/*
 * Shows the soda mixer menu on the client. It draws either the mixer or the graveyard background
 * and progress arrow, chosen by the menu's synced mode flag, and turns left clicks into menu
 * button presses sent to the server. A click on the mix button sends button 0, but only while the
 * menu reports a valid recipe. Three quick clicks on the title word send button 1, which the menu
 * treats as the mode toggle. The screen never changes the mode itself; it only redraws once the
 * synced flag changes.
 */
package com.ralrero.sodamod.screen;

import com.ralrero.sodamod.menu.SodaMixerMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;

public class SodaMixerScreen extends AbstractContainerScreen<SodaMixerMenu> {
    private static final ResourceLocation TEXTURE =
        ResourceLocation.fromNamespaceAndPath("ralrero_soda", "textures/gui/soda_mixer.png");
    private static final ResourceLocation TEXTURE_GRAVEYARD =
        ResourceLocation.fromNamespaceAndPath("ralrero_soda", "textures/gui/graveyard_mixer.png");
    private static final ResourceLocation ARROW_FULL =
        ResourceLocation.fromNamespaceAndPath("ralrero_soda", "textures/gui/soda_mixer_arrow_full.png");
    private static final ResourceLocation ARROW_FULL_GRAVEYARD =
        ResourceLocation.fromNamespaceAndPath("ralrero_soda", "textures/gui/graveyard_mixer_arrow_full.png");

    // Mix button position in screen-pixel coordinates.
    private static final int BUTTON_X = 119;
    private static final int BUTTON_Y = 53;
    private static final int BUTTON_W = 26;
    private static final int BUTTON_H = 22;

    // Arrow geometry (regular mixer). Source size matches the active
    // texture's full-arrow file.
    private static final int ARROW_X = 90;
    private static final int ARROW_Y = 21;
    private static final int ARROW_W = 22;
    private static final int ARROW_H = 15;

    // Graveyard mixer's arrow lives at a different X in its GUI PNG.
    // Same width/height.
    private static final int GY_ARROW_X = 114;
    private static final int GY_ARROW_Y = 21;
    private static final int GY_ARROW_W = 22;
    private static final int GY_ARROW_H = 15;

    // Hidden-mode trigger: triple-quick-click on the word "Mixer" in the GUI.
    private static final int MIXER_X = 50;
    private static final int MIXER_Y = 6;
    private static final int MIXER_W = 30;
    private static final int MIXER_H = 10;
    private static final long TRIPLE_CLICK_WINDOW_MS = 1500L;
    /**
     * Clicks counted so far toward the triple click; kept per screen, so reopening the GUI starts
     * again from zero.
     */
    private int mixerClickCount = 0;
    /**
     * Because this starts at 0, the first click is always far outside the window and resets the
     * count to 1.
     */
    private long lastMixerClickTime = 0L;

    public SodaMixerScreen(SodaMixerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;
        // The mode is read from synced data every frame, so the background switches as soon as the
        // server's toggle reaches the client.
        boolean graveyard = this.menu.getGraveyardMode();
        graphics.blit(graveyard ? TEXTURE_GRAVEYARD : TEXTURE, x, y, 0, 0,
            this.imageWidth, this.imageHeight, 176, 166);

        // Arrow fill. Use the appropriate geometry whether we're in MIXER or
        // GRAVEYARD mode so the fill source texture matches the background one.
        int arrowX = graveyard ? GY_ARROW_X : ARROW_X;
        int arrowY = graveyard ? GY_ARROW_Y : ARROW_Y;
        int arrowW = graveyard ? GY_ARROW_W : ARROW_W;
        int arrowH = graveyard ? GY_ARROW_H : ARROW_H;
        ResourceLocation arrowTexture = graveyard ? ARROW_FULL_GRAVEYARD : ARROW_FULL;
        // Progress counts mixes done out of MIXES_REQUIRED. Dividing as a double keeps fractions,
        // so half the required mixes gives 11 of 22 pixels, and rounding up shows any progress
        // above zero.
        int full = (int) Math.ceil(this.menu.getProgress() / (double) SodaMixerMenu.MIXES_REQUIRED * arrowW);
        if (full > 0) {
            // Progress beyond MIXES_REQUIRED would overrun the sprite, so the width is capped.
            if (full > arrowW) full = arrowW;
            graphics.blit(arrowTexture, x + arrowX, y + arrowY, 0, 0, full, arrowH, arrowW, arrowH);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // No labels.
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button drives the mix button and the trigger; any other button gets the
        // default slot handling.
        if (button != 0) return super.mouseClicked(mouseX, mouseY, button);
        // Sending a button press needs gameMode and playing the sound needs player, so without
        // either the click falls back to default handling.
        if (this.minecraft == null || this.minecraft.gameMode == null || this.minecraft.player == null) {
            return super.mouseClicked(mouseX, mouseY, button);
        }
        // Mix button click.
        if (isOverMixButton(mouseX, mouseY) && this.menu.hasValidRecipe()) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 0);
            this.minecraft.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 1.0F, 1.0F);
            return true;
        }
        // Triple-click on the "Mixer" word to toggle Graveyard Mode.
        if (isOverMixerWord(mouseX, mouseY)) {
            long now = System.currentTimeMillis();
            // The window is measured from the previous click, not from the first one. Clicks at 0,
            // 1000 and 2000 ms therefore still count to three.
            if (now - lastMixerClickTime < TRIPLE_CLICK_WINDOW_MS) {
                mixerClickCount++;
            } else {
                mixerClickCount = 1;
            }
            lastMixerClickTime = now;
            if (mixerClickCount >= 3) {
                // The count is reset after firing, so a fourth quick click begins a new count and
                // three more clicks are needed to toggle again.
                mixerClickCount = 0;
                this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 1);
                this.minecraft.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 1.0F, 1.0F);
                return true;
            }
            return true; // consume the click during the trigger window
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Mouse coordinates are made relative to the GUI's top-left corner. The ranges are half-open,
     * so the button covers x 119 to 144 and y 53 to 74.
     */
    private boolean isOverMixButton(double mouseX, double mouseY) {
        double rx = mouseX - this.leftPos;
        double ry = mouseY - this.topPos;
        return rx >= BUTTON_X && rx < BUTTON_X + BUTTON_W
            && ry >= BUTTON_Y && ry < BUTTON_Y + BUTTON_H;
    }

    /**
     * Uses the same relative, half-open test, so the trigger area covers x 50 to 79 and y 6 to 15.
     */
    private boolean isOverMixerWord(double mouseX, double mouseY) {
        double rx = mouseX - this.leftPos;
        double ry = mouseY - this.topPos;
        return rx >= MIXER_X && rx < MIXER_X + MIXER_W
            && ry >= MIXER_Y && ry < MIXER_Y + MIXER_H;
    }
}
