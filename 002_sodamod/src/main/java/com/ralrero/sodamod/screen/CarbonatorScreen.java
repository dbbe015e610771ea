/*
 * Draws the carbonator container panel from a single 176x166 texture and turns a left click inside
 * a 32x32 valve area into a container button click with id 0, sent through the client game mode.
 * The click is sent only while the menu reports a valid recipe. Otherwise, or for other buttons,
 * the event falls through to normal slot handling.
 */
package com.ralrero.sodamod.screen;

import com.ralrero.sodamod.menu.CarbonatorMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;

public class CarbonatorScreen extends AbstractContainerScreen<CarbonatorMenu> {
    private static final ResourceLocation TEXTURE =
        ResourceLocation.fromNamespaceAndPath("ralrero_soda", "textures/gui/carbonator.png");

    // Valve button position in screen-pixel coordinates.
    private static final int BUTTON_X = 75;
    private static final int BUTTON_Y = 26;
    private static final int BUTTON_W = 32;
    private static final int BUTTON_H = 32;

    public CarbonatorScreen(CarbonatorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;
        // The last two arguments give the texture sheet size, which equals the panel size, so the
        // sheet maps 1:1 onto the panel.
        graphics.blit(TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight, 176, 166);
    }

    /**
     * An empty body suppresses the default title and inventory labels.
     */
    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // No labels.
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The null checks cover client states without a game mode or player, and returning true
        // consumes the click.
        if (button == 0 && isOverValveButton(mouseX, mouseY)
            && this.minecraft != null && this.minecraft.gameMode != null && this.minecraft.player != null
            && this.menu.hasValidRecipe()) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 0);
            this.minecraft.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 1.0F, 1.0F);
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    private boolean isOverValveButton(double mouseX, double mouseY) {
        // Converts to panel-relative coordinates. For example, with leftPos 100, a click at x 180
        // gives rx 80, which is inside [75, 107).
        double rx = mouseX - this.leftPos;
        double ry = mouseY - this.topPos;
        return rx >= BUTTON_X && rx < BUTTON_X + BUTTON_W
            && ry >= BUTTON_Y && ry < BUTTON_Y + BUTTON_H;
    }
}
