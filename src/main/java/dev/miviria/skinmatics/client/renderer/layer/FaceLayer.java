/*
 * Base for layers that draw flat textured squares on the front of a player's head. start pushes a
 * pose and moves to the centre of the head's front face, translate moves further forward along -z,
 * and stop pops the pose. Between them, renderTexture submits a quad with corners at ±HEAD_SIZE
 * and full 0–1 UVs, or skips an empty texture.
 */
package dev.miviria.skinmatics.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.miviria.skinmatics.client.avatar.texture.AvatarTextureData;

import java.util.function.Function;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

import org.joml.Matrix4f;

public abstract class FaceLayer extends SkinmaticsRenderLayer {

    /**
     * Half the head's edge in model units, so each quad is 0.5 by 0.5 units.
     */
    public static final float HEAD_SIZE = 0.25f;

    public FaceLayer(RenderLayerParent<AvatarRenderState, PlayerModel> context) {
        super(context);
    }

    /**
     * Every call must be matched by stop, or the pushed pose leaks into later rendering.
     */
    public void start(PoseStack poseStack) {
        poseStack.pushPose();
        getParentModel().head.translateAndRotate(poseStack);
        // Moves from the head part's pivot to the centre of its front face.
        poseStack.translate(0, -HEAD_SIZE, -HEAD_SIZE);
    }

    public void translate(PoseStack poseStack, float offset) {
        // Negative z moves outward from the face.
        poseStack.translate(0, 0, -offset);
    }

    public void stop(PoseStack poseStack) {
        poseStack.popPose();
    }

    /**
     * Submits one quad at the given order with the same spectator colour rule as the emissive body
     * layer; the four vertices go clockwise from corner (-half, -half) with UVs (0,0), (0,1),
     * (1,1), (1,0), all with normal -z.
     */
    public void renderTexture(PoseStack matrices, int order, SubmitNodeCollector submitNodeCollector, int lightCoords, AvatarRenderState state, RenderType renderType) {
        int overlay = LivingEntityRenderer.getOverlayCoords(state, 0.0F);
        int color = state.isSpectator ? ARGB.multiply(654311423, -1) : -1;
        float half = HEAD_SIZE;
        submitNodeCollector.order(order).submitCustomGeometry(matrices, renderType, (pose, vertexConsumer) -> {
            Matrix4f matrix = pose.pose();
            vertexConsumer.addVertex(matrix, -half, -half, 0.0f).setColor(color).setUv(0.0f, 0.0f).setOverlay(overlay).setLight(lightCoords).setNormal(pose, 0.0f, 0.0f, -1.0f);
            vertexConsumer.addVertex(matrix, -half, half, 0.0f).setColor(color).setUv(0.0f, 1.0f).setOverlay(overlay).setLight(lightCoords).setNormal(pose, 0.0f, 0.0f, -1.0f);
            vertexConsumer.addVertex(matrix, half, half, 0.0f).setColor(color).setUv(1.0f, 1.0f).setOverlay(overlay).setLight(lightCoords).setNormal(pose, 0.0f, 0.0f, -1.0f);
            vertexConsumer.addVertex(matrix, half, -half, 0.0f).setColor(color).setUv(1.0f, 0.0f).setOverlay(overlay).setLight(lightCoords).setNormal(pose, 0.0f, 0.0f, -1.0f);
        });
    }

    /**
     * Returns early on an empty texture; otherwise builds the render type from the texture id and
     * draws it.
     */
    public void renderTexture(PoseStack matrices, int order, SubmitNodeCollector submitNodeCollector, int lightCoords, AvatarRenderState state, AvatarTextureData textureData, Function<Identifier, RenderType> renderTypeFactory) {
        if (textureData.isEmpty()) return;
        renderTexture(matrices, order, submitNodeCollector, lightCoords, state, renderTypeFactory.apply(textureData.id()));
    }

}
