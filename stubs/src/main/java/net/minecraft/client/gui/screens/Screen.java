// Stand-in for the game's Screen: a mouse click arrives in the 26.1 form, whose base hands on to the 1.21.1 form.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        return mouseClicked(event.x(), event.y(), event.button());
    }

    /**
     * Returns false and drops the click, unlike the game's Screen, which hands it to its child
     * widgets.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

    public void onClose() { minecraft.setScreen(null); }
}
