// Stand-in for the game's entity renderer provider: only its context, handed to each renderer as it is made.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider {
    class Context {
    }
}
