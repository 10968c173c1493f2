// Stand-in for the shader mod's texture tracker: takes textures by GL id; nothing here reads them back.
package net.irisshaders.iris.pbr;

import net.minecraft.client.renderer.texture.AbstractTexture;

public final class TextureTracker {
    public static final TextureTracker INSTANCE = new TextureTracker();

    /**
     * Empty, unlike the shader mod, which keeps the texture by id.
     */
    public void trackTexture(int id, AbstractTexture texture) {
    }
}
