// Stand-in for the game's player-shaped render state. It declares SkinmaticsAvatarRenderState as
// the mod loader injects it (fabric.mod.json's loom:injected_interfaces); the mod's mixin implements it.
package net.minecraft.client.renderer.entity.state;

import dev.miviria.skinmatics.api.v1.client.SkinmaticsAvatarRenderState;

import net.minecraft.resources.Identifier;

public class AvatarRenderState extends HumanoidRenderState implements SkinmaticsAvatarRenderState {
    public boolean isSpectator;
    public Identifier skin;
}
