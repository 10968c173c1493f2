// Stand-in for the shader mod's texture tracker: textures by GL id.
package net.irisshaders.iris.pbr;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

public final class TextureTracker {
    public static final TextureTracker INSTANCE = new TextureTracker();
    private final Map<Integer, AbstractTexture> textures = new HashMap<>();

    public void trackTexture(int id, AbstractTexture texture) {
        textures.put(id, texture);
    }
}
