package dev.miviria.skinmatics.api.v1.client.renderer;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * A render layer that may still draw while its entity is invisible.
 */
public interface ForceRenderLayer {
    /**
     * Returning true keeps this layer drawing while its entity is invisible.
     */
    boolean shouldRenderWhenInvisible();

    /**
     * Invisible and not even shown translucent to the viewing player.
     */
    static boolean isTrulyInvisible(LivingEntityRenderState state) {
        // Both flags must hold: an entity shown translucent to the viewer still renders.
        return state.isInvisible && state.isInvisibleToPlayer;
    }
}
