// Stand-in for the game's texture: owns one GPU texture.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.textures.GpuTexture;

public class AbstractTexture implements AutoCloseable {
    private final GpuTexture texture = new GpuTexture();

    public GpuTexture getTexture() {
        return texture;
    }

    /**
     * Closing frees nothing here, but the game's texture releases its GPU texture.
     */
    @Override
    public void close() {
    }
}
