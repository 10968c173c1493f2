/*
 * Connects avatar textures to Iris shader packs. init registers a PBR loader for
 * SkinmaticsDynamicTexture. trackTexture records each texture against its identifier in a shared
 * map, which the loader later reads to find normal and specular maps, and it also gives Iris's
 * texture tracker the texture's GL id.
 */
package dev.miviria.skinmatics.compat.iris;

import dev.miviria.skinmatics.client.avatar.texture.SkinmaticsDynamicTexture;

import java.util.HashMap;
import java.util.Map;

import net.irisshaders.iris.pbr.TextureTracker;
import net.irisshaders.iris.pbr.loader.PBRTextureLoaderRegistry;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;

public class IrisCompat {
    public static final Map<AbstractTexture, Identifier> TEXTURES = new HashMap<>();

    public static void init() {
        PBRTextureLoaderRegistry.INSTANCE.register(SkinmaticsDynamicTexture.class, new SkinmaticsPBRTextureLoader());
    }

    public static void trackTexture(final Identifier id, final AbstractTexture texture) {
        TEXTURES.put(texture, id);
        TextureTracker.INSTANCE.trackTexture(
                texture.getTexture().iris$getGlId(),
                texture
        );
    }
}
