// Stand-in for the game's living entity renderer: the base of the avatar renderer, and its overlay helper.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M> implements RenderLayerParent<S, M> {
    /** Packs the white flash (u) and the red hurt/death tint (v) into overlay coordinates. */
    public static int getOverlayCoords(LivingEntityRenderState state, float whiteOverlayProgress) {
        int u = (int) (whiteOverlayProgress * 15.0f);
        // Only dying gives the red tint (v 3) here, but the game also tints when hurt. With
        // progress 0 the result is 0 | 10 << 16 = 655360.
        int v = state.hasPose(Pose.DYING) ? 3 : 10;
        return u | v << 16;
    }
}
