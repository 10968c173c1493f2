// Stand-in for Fabric API's render-layer registration event, fired when a living entity renderer is made.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.EntityType;

public interface LivingEntityRenderLayerRegistrationCallback {
    Event<LivingEntityRenderLayerRegistrationCallback> EVENT = new Event<>();

    void registerRenderLayers(EntityType<?> entityType, RenderLayerParent<?, ?> entityRenderer, RegistrationHelper registrationHelper);

    interface RegistrationHelper {
        void register(RenderLayer<?, ?> layer);
    }
}
