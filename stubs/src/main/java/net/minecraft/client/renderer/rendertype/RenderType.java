// Stand-in for the game's render type: a name, the texture it samples and its pipeline.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture, RenderPipeline pipeline) {
}
