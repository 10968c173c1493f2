// Stand-in for the shader mod's PBR texture loader: finds normal/specular maps for a texture.
package net.irisshaders.iris.pbr.loader;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;

public interface PBRTextureLoader<T extends AbstractTexture> {
    void load(T texture, ResourceManager resourceManager, PBRTextureConsumer pbrTextureConsumer);

    interface PBRTextureConsumer {
        void acceptNormalTexture(AbstractTexture texture);

        void acceptSpecularTexture(AbstractTexture texture);
    }
}
