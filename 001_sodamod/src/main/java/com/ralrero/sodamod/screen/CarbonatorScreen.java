/*
 * Client-side screen for the carbonator menu. It draws one 176×166 background texture with the
 * valve button painted into it. A right-click inside the button's 32×32 square becomes a menu
 * button click plus a local sound. Clicks elsewhere, other mouse buttons, and right-clicks while
 * the menu reports no valid recipe fall through to the standard container handling.
 */
package com.ralrero.sodamod.screen;

import com.ralrero.sodamod.ModSounds;
import com.ralrero.sodamod.menu.CarbonatorMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class CarbonatorScreen extends AbstractContainerScreen<CarbonatorMenu> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("ralrero_soda", "textures/gui/carbonator.png");

    /**
     * The button square is measured from the GUI's top-left corner; with these values it spans x
     * 75 to 106 and y 26 to 57 inclusive.
     */
    private static final int BUTTON_X = 75;
    private static final int BUTTON_Y = 26;
    private static final int BUTTON_W = 32;
    private static final int BUTTON_H = 32;

    public CarbonatorScreen(CarbonatorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, 176, 166);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Draw full texture
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE,
                leftPos, topPos, 0, 0, imageWidth, imageHeight, 176, 166);
        // Button is fully baked into texture — no separate elements needed
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // No text labels
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        // Button 1 is the right mouse button, so left-clicks go straight to the default slot
        // handling.
        if (event.button() == 1) { // right-click on button
            if (isOverValveButton(event.x(), event.y())) {
                if (minecraft != null && minecraft.gameMode != null && minecraft.player != null) {
                    // Only react when the slots hold a valid recipe
                    if (menu.hasValidRecipe()) {
                        // Sends button id 0 for this container to the server. Returning true
                        // afterwards stops the default handler from also acting on the same click.
                        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 0);
                        minecraft.player.playSound(ModSounds.CARBONATOR_CO2, 1.0f, 1.0f);
                        return true;
                    }
                }
            }
        }
        return super.mouseClicked(event, isDoubleClick);
    }

    private boolean isOverValveButton(double mouseX, double mouseY) {
        // Converts screen coordinates to GUI-local ones; e.g. with leftPos 100, a mouse x of 180
        // gives rx 80, which lies inside 75..106.
        double rx = mouseX - leftPos;
        double ry = mouseY - topPos;
        return rx >= BUTTON_X && rx < BUTTON_X + BUTTON_W &&
               ry >= BUTTON_Y && ry < BUTTON_Y + BUTTON_H;
    }
}
