// Stand-in for the game's texture manager: textures by id; an unknown id gives the missing texture.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureManager {
    private final Map<Identifier, AbstractTexture> textures = new HashMap<>();

    public void register(Identifier id, AbstractTexture texture) {
        AbstractTexture old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    public AbstractTexture getTexture(Identifier id) {
        AbstractTexture missing = textures.computeIfAbsent(MissingTextureAtlasSprite.getLocation(), ignored -> new AbstractTexture());
        // An unknown id is stored as the missing texture; the game first tries to load it from
        // resources.
        return textures.computeIfAbsent(id, ignored -> missing);
    }

    public void release(Identifier id) {
        AbstractTexture texture = textures.remove(id);
        if (texture != null) texture.close();
    }
}
