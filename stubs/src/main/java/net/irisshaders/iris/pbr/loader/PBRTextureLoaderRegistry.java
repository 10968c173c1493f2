// Stand-in for the shader mod's PBR loader registry: loaders by texture class.
package net.irisshaders.iris.pbr.loader;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

public final class PBRTextureLoaderRegistry {
    public static final PBRTextureLoaderRegistry INSTANCE = new PBRTextureLoaderRegistry();
    private final Map<Class<?>, PBRTextureLoader<?>> loaders = new HashMap<>();

    public <T extends AbstractTexture> void register(Class<? extends T> type, PBRTextureLoader<T> loader) {
        loaders.put(type, loader);
    }

    @SuppressWarnings("unchecked")
    public <T extends AbstractTexture> PBRTextureLoader<T> getLoader(Class<? extends T> type) {
        return (PBRTextureLoader<T>) loaders.get(type);
    }
}
