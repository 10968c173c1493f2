// Stand-in for the game's model part: a pivot (in model pixels) and a rotation (radians).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;

public class ModelPart {
    public float x, y, z;
    public float xRot, yRot, zRot;

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0f, y / 16.0f, z / 16.0f);
        poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }
}
