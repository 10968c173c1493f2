// Stand-in for the game's player renderer: making it fires the layer-registration event; it
// extracts a player's render state and submits its model, then each layer.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;

public class AvatarRenderer<AvatarlikeEntity extends Avatar & ClientAvatarEntity> extends LivingEntityRenderer<AvatarlikeEntity, AvatarRenderState, PlayerModel> {
    private final PlayerModel model = new PlayerModel();
    private final List<RenderLayer<AvatarRenderState, PlayerModel>> layers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public AvatarRenderer(EntityRendererProvider.Context context) {
        // Only layers registered through the event are added; the game's player renderer also
        // builds its own layers, such as armor, held items and cape, which this stub lacks.
        LivingEntityRenderLayerRegistrationCallback.EVENT.fire(callback -> callback.registerRenderLayers(
                EntityType.PLAYER, this, layer -> layers.add((RenderLayer<AvatarRenderState, PlayerModel>) layer), context));
    }

    @Override
    public PlayerModel getModel() {
        return model;
    }

    public AvatarRenderState createRenderState() {
        return new AvatarRenderState();
    }

    public void extractRenderState(AvatarlikeEntity entity, AvatarRenderState state, float partialTick) {
        state.bodyRot = entity.yBodyRot;
        state.yRot = Mth.wrapDegrees(entity.yHeadRot - entity.yBodyRot);
        state.xRot = entity.xRot;
        state.scale = entity.getScale();
        state.pose = entity.getPose();
        state.isInvisible = entity.isInvisible();
        state.isInvisibleToPlayer = entity.isInvisible() && !(Minecraft.getInstance().player != null && Minecraft.getInstance().player.spectator);
        state.isSpectator = entity.spectator;
        state.rightHandItemStack = entity.getItemBySlot(EquipmentSlot.MAINHAND);
        state.leftHandItemStack = entity.getItemBySlot(EquipmentSlot.OFFHAND);
        state.headEquipment = entity.getItemBySlot(EquipmentSlot.HEAD);
        state.chestEquipment = entity.getItemBySlot(EquipmentSlot.CHEST);
        state.legsEquipment = entity.getItemBySlot(EquipmentSlot.LEGS);
        state.feetEquipment = entity.getItemBySlot(EquipmentSlot.FEET);
        state.skin = entity.getSkin().body().texturePath();
    }

    public void submit(AvatarRenderState state, PoseStack poseStack, SubmitNodeCollector collector) {
        // The game pushes the pose and turns and scales it by body rotation and scale before the
        // model, and skips the layers for spectators; this stub leaves the pose stack as given and
        // always runs every layer.
        model.setupAnim(state);
        if (!state.isInvisible) {
            collector.order(0).submitModel(model, state, poseStack, RenderTypes.entityTranslucent(state.skin), state.lightCoords,
                    LivingEntityRenderer.getOverlayCoords(state, 0.0f), -1, null, state.outlineColor, null);
        }
        for (RenderLayer<AvatarRenderState, PlayerModel> layer : layers) {
            layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot);
        }
    }
}
