// Stand-in for the game's built-in pipelines, each built through RenderPipeline.Builder.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

public final class RenderPipelines {
    public static final RenderPipeline GUI_TEXTURED = build("pipeline/gui_textured");
    public static final RenderPipeline ENTITY_TRANSLUCENT = build("pipeline/entity_translucent");
    public static final RenderPipeline ENTITY_TRANSLUCENT_EMISSIVE = build("pipeline/entity_translucent_emissive");
    public static final RenderPipeline EYES = build("pipeline/eyes");

    private static RenderPipeline build(String path) {
        // Every pipeline here culls back faces; the game's entity_translucent pipeline does not.
        return RenderPipeline.builder().withLocation(Identifier.withDefaultNamespace(path)).withCull(true).build();
    }
}
