// Stand-in for the game's living entity render state: head yaw relative to the body (yRot),
// pitch (xRot), body yaw, scale and pose.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.Pose;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    public float yRot;
    public float xRot;
    public float scale = 1.0f;
    public Pose pose = Pose.STANDING;
    public boolean isInvisibleToPlayer;

    public boolean hasPose(Pose pose) {
        return this.pose == pose;
    }
}
