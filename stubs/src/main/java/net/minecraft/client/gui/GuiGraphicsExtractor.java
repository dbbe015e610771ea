// Stand-in for the game's GuiGraphicsExtractor (26.1 blits), recording as GuiGraphics does.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor extends GuiGraphics {
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record(texture, x, y, width, height);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        record(texture, x, y, width, height);
    }
}
