// Stand-in for the game's texture made from an image in memory.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

public class DynamicTexture extends AbstractTexture {
    /**
     * The label and image are ignored here, but the game's texture uploads the image.
     */
    public DynamicTexture(Supplier<String> label, NativeImage image) {
    }
}
