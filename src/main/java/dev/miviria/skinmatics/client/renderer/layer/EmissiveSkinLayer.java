/*
 * Draws the avatar's emissive body texture over the player model when the avatar marks its body as
 * emissive and the texture resolved for this tracker is not empty.
 */
package dev.miviria.skinmatics.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.miviria.skinmatics.api.v1.client.renderer.ForceRenderLayer;
import dev.miviria.skinmatics.client.avatar.AvatarTracker;
import dev.miviria.skinmatics.client.avatar.texture.AvatarTextureData;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.util.ARGB;

import org.jspecify.annotations.NonNull;

public class EmissiveSkinLayer extends SkinmaticsRenderLayer {

    public EmissiveSkinLayer(RenderLayerParent<AvatarRenderState, PlayerModel> context) {
        super(context);
    }

    @Override
    public boolean shouldRenderWhenInvisible() {
        return true;
    }

    @Override
    public void submit(@NonNull PoseStack poseStack, @NonNull SubmitNodeCollector submitNodeCollector, int lightCoords, @NonNull AvatarRenderState state, float yRot, float xRot) {
        if (ForceRenderLayer.isTrulyInvisible(state)) return;

        AvatarTracker tracker = state.skinmatics$getTracker();
        if (tracker != null && tracker.getAvatar().body().isEmissive()) {
            AvatarTextureData textureData = tracker.getAvatar().body().getEmissiveTextures().get(tracker);
            if (!textureData.isEmpty()) {
                // Spectators get the colour scaled by a fixed ARGB factor; everyone else gets -1,
                // opaque white, leaving the texture unchanged.
                final int color = state.isSpectator ? ARGB.multiply(654311423, -1) : -1;

                // Order 1 submits the emissive model after order-0 submissions, reusing the parent
                // model, light, overlay and outline colour.
                submitNodeCollector.order(1).submitModel(getParentModel(), state, poseStack, tracker.getAvatar().getEmissiveRenderType(textureData.id()), lightCoords, LivingEntityRenderer.getOverlayCoords(state, 0.0F), color, null, state.outlineColor, null);
            }
        }

    }
}
