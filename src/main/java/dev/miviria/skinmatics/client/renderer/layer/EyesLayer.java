/*
 * Draws each eye group's texture as a flat quad on the player's face, followed by its emissive
 * variant when that group is emissive. Groups come from the keys of the base texture map; hidden
 * groups are skipped and each group's current state picks the textures.
 */
package dev.miviria.skinmatics.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.miviria.skinmatics.api.v1.client.renderer.ForceRenderLayer;
import dev.miviria.skinmatics.client.avatar.AvatarTracker;
import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.avatar.data.Eyes;
import dev.miviria.skinmatics.client.avatar.texture.AvatarTextureData;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

import org.jspecify.annotations.NonNull;

public class EyesLayer extends FaceLayer {

    public EyesLayer(RenderLayerParent<AvatarRenderState, PlayerModel> context) {
        super(context);
    }

    @Override
    public boolean shouldRenderWhenInvisible() {
        return true;
    }

    @Override
    public void submit(@NonNull PoseStack poseStack, @NonNull SubmitNodeCollector submitNodeCollector, int lightCoords, @NonNull AvatarRenderState state, float yRot, float xRot) {
        AvatarTracker tracker = state.skinmatics$getTracker();
        // Without a tracker there is no avatar data, so nothing is drawn.
        if (tracker == null || ForceRenderLayer.isTrulyInvisible(state)) return;
        AvatarData avatarData = tracker.getAvatar();
        Eyes eyes = avatarData.eyes();

        start(poseStack);
        // Moves the quads slightly off the head surface so they don't sit exactly on it.
        translate(poseStack, 0.001f);
        for (String group : eyes.baseTextures().keySet()) {
            if (eyes.isHidden(group)) continue;

            // The state is chosen per group, so groups can differ within one frame.
            String eyeState = tracker.getEyeState(group, state);

            // The base texture always goes in at order 0 with the translucent entity type; an
            // empty texture is skipped inside renderTexture.
            AvatarTextureData textureData = eyes.get(group, eyeState, false).get(tracker);
            renderTexture(poseStack, 0, submitNodeCollector, lightCoords, state, textureData, RenderTypes::entityTranslucent);
            if (!eyes.isEmissive(group)) continue;

            AvatarTextureData emissiveTextureData = eyes.get(group, eyeState, true).get(tracker);
            // The emissive texture goes in at order 1 using the avatar's emissive render type.
            renderTexture(poseStack, 1, submitNodeCollector, lightCoords, state, emissiveTextureData, avatarData::getEmissiveRenderType);
        }
        // Pops the pose pushed by start, so it must run once per start call.
        stop(poseStack);
    }
}
