// Stand-in for the game's render type factories used for entities.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class RenderTypes {
    /**
     * Makes a new RenderType on each call; the game caches one per texture.
     */
    public static RenderType entityTranslucent(Identifier texture) {
        return new RenderType("entity_translucent", texture, RenderPipelines.ENTITY_TRANSLUCENT);
    }

    public static RenderType entityTranslucentEmissive(Identifier texture) {
        return new RenderType("entity_translucent_emissive", texture, RenderPipelines.ENTITY_TRANSLUCENT_EMISSIVE);
    }

    public static RenderType eyes(Identifier texture) {
        return new RenderType("eyes", texture, RenderPipelines.EYES);
    }
}
