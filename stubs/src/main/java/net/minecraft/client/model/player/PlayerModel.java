// Stand-in for the game's player model: the head follows the state's head rotation.
package net.minecraft.client.model.player;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.util.Mth;

public class PlayerModel {
    public final ModelPart head = new ModelPart();

    public void setupAnim(AvatarRenderState state) {
        // Only the head is posed here, but the game's model also swings the limbs.
        head.yRot = state.yRot * Mth.DEG_TO_RAD;
        head.xRot = state.xRot * Mth.DEG_TO_RAD;
    }
}
