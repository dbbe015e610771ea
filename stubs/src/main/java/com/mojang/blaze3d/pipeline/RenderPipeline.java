// Stand-in for the game's RenderPipeline.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
