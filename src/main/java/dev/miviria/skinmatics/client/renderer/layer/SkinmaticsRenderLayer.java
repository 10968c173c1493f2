/*
 * Base for the avatar render layers, which work on the player model and avatar render state; by
 * default such a layer is not run for invisible players.
 */
package dev.miviria.skinmatics.client.renderer.layer;

import dev.miviria.skinmatics.api.v1.client.renderer.ForceRenderLayer;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public abstract class SkinmaticsRenderLayer extends RenderLayer<AvatarRenderState, PlayerModel> implements ForceRenderLayer {

    public SkinmaticsRenderLayer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer) {
        super(renderer);
    }

    @Override
    public boolean shouldRenderWhenInvisible() {
        return false;
    }
}
