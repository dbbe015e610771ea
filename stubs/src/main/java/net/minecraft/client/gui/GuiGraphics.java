// Stand-in for the game's GuiGraphics (1.21.1 blits): records each blit; a texture missing from the resources fails as in the game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Blit(Identifier texture, int x, int y, int width, int height) {}

    public final List<Blit> blits = new ArrayList<>();

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record(texture, x, y, width, height);
    }

    protected void record(Identifier texture, int x, int y, int width, int height) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        if (Thread.currentThread().getContextClassLoader().getResource(path) == null) throw new IllegalStateException("Missing texture " + path);
        blits.add(new Blit(texture, x, y, width, height));
    }
}
