// Stand-in for the game's entity render dispatcher: players go through the avatar renderer, made
// on first use; other entities get a bare state.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    private AvatarRenderer<AbstractClientPlayer> avatarRenderer;

    public AvatarRenderer<AbstractClientPlayer> getAvatarRenderer() {
        if (avatarRenderer == null) avatarRenderer = new AvatarRenderer<>(new EntityRendererProvider.Context());
        return avatarRenderer;
    }

    public EntityRenderState extractEntity(Entity entity, float partialTick) {
        if (entity instanceof AbstractClientPlayer player) {
            AvatarRenderState state = getAvatarRenderer().createRenderState();
            getAvatarRenderer().extractRenderState(player, state, partialTick);
            return state;
        }
        // Other entities get a bare state here; the game asks each entity's own renderer to make
        // and fill its state.
        return new EntityRenderState();
    }

    public void submit(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector) {
        if (state instanceof AvatarRenderState avatar) getAvatarRenderer().submit(avatar, poseStack, collector);
    }
}
