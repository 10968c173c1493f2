/*
 * A DynamicTexture subtype that adds no behavior and passes the label supplier and image straight
 * to the parent constructor.
 */
package dev.miviria.skinmatics.client.avatar.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

import net.minecraft.client.renderer.texture.DynamicTexture;

public class SkinmaticsDynamicTexture extends DynamicTexture {

    public SkinmaticsDynamicTexture(Supplier<String> label, NativeImage image) {
        super(label, image);
    }

}
