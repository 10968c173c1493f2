// Stand-in for the game's owner of render layers: gives them its model.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<S, M> {
    M getModel();
}
