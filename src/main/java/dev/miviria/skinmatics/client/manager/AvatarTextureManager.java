/*
 * Keeps avatar textures by identifier and registers each texture with the game's texture manager
 * as it enters the map, and with Iris tracking when that mod is loaded. Lookups by identifier
 * return an Empty entry instead of null when nothing is registered. Separately, asReference turns
 * path strings into Reference entries and caches those built from a plain path in references.
 * unregisterAll clears that cache along with the registered textures.
 */
package dev.miviria.skinmatics.client.manager;

import dev.miviria.skinmatics.SkinmaticsMod;
import dev.miviria.skinmatics.client.avatar.texture.AvatarTextureData;
import dev.miviria.skinmatics.compat.iris.IrisCompat;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public final class AvatarTextureManager implements Manageable<Identifier, AvatarTextureData> {
    public static final Path PATH = FabricLoader.getInstance().getConfigDir()
        .resolve("skinmatics").resolve("baseTextures");
    public static final AvatarTextureManager INSTANCE = new AvatarTextureManager();

    private final Map<Identifier, AvatarTextureData> textures = new HashMap<>();
    private final Map<AvatarTextureData, Identifier> inverseTextures = new HashMap<>();

    /**
     * Cache for asReference, keyed by the identifier built from the normalized path.
     */
    private final Map<Identifier, AvatarTextureData> references = new HashMap<>();

    private AvatarTextureManager() {
    }

    public static TextureManager getTextureManager() {
        return Minecraft.getInstance().getTextureManager();
    }

    @Override
    public Map<Identifier, AvatarTextureData> getAll() {
        return textures;
    }

    @Override
    public Map<AvatarTextureData, Identifier> getInverse() {
        return inverseTextures;
    }

    /**
     * @return If texture wasn't found, returns a {@link AvatarTextureData.Empty}
     */
    @Override
    public @NonNull AvatarTextureData get(final Identifier id) {
        // computeIfAbsent stores the new Empty in the texture map, so repeated lookups of a
        // missing id return the same instance; the Empty is not put in the inverse map.
        return textures.computeIfAbsent(id, AvatarTextureData.Empty::new);
    }

    public @NonNull AvatarTextureData get(String name) {
        // Adds the .png extension before building the identifier, so "skin" and "skin.png" look up
        // the same entry.
        if (!name.endsWith(".png")) name += ".png";
        return this.get(SkinmaticsMod.of(name));
    }

    @Override
    public AvatarTextureData register(final Identifier id, final AvatarTextureData data) {
        var texture = data.texture();
        getTextureManager().register(id, texture);

        if (FabricLoader.getInstance().isModLoaded("iris")) {
            IrisCompat.trackTexture(id, texture);
        }

        return Manageable.super.register(id, data);
    }

    public AvatarTextureData register(final AvatarTextureData data) {
        return this.register(data.id(), data);
    }

    public AvatarTextureData unregister(final Identifier id, final boolean closeTexture) {
        // With closeTexture false the texture stays registered with the game's texture manager and
        // only the maps are cleared.
        if (closeTexture) {
            getTextureManager().release(id);
        }
        final AvatarTextureData removed = textures.remove(id);
        inverseTextures.remove(removed);
        return removed;
    }

    public AvatarTextureData unregister(final AvatarTextureData data, final boolean closeTexture) {
        return this.unregister(data.id(), closeTexture);
    }

    @Override
    public AvatarTextureData unregister(final Identifier key) {
        return this.unregister(key, true);
    }

    @Override
    public void unregisterAll() {
        // The default walks the keys through the one-argument unregister, which releases each
        // texture from the game's texture manager.
        Manageable.super.unregisterAll();
        references.clear();
    }

    public @NonNull AvatarTextureData asReference(final String path) {
        // A string containing a colon is parsed as a full identifier and gets a new, uncached
        // Reference; if parsing fails, the string falls through and is treated as a path.
        if (path.contains(":")) { // Full identifier
            final Identifier id = Identifier.tryParse(path);

            if (id != null) {
                return new AvatarTextureData.Reference(id, path);
            }
        }

        var fixedPath = toTexturePath(path);

        final Identifier id = SkinmaticsMod.of(fixedPath);

        return references.computeIfAbsent(id, identifier -> new AvatarTextureData.Reference(id, fixedPath));
    }

    public static String toTexturePath(String path) {
        if (!path.endsWith(".png")) path += ".png";
        // Adds .png if absent, inserts an underscore before each capital that follows a lowercase
        // letter or digit, then lowercases the whole string: "baseSkin" becomes "baseSkin.png",
        // then "base_Skin.png", then "base_skin.png".
        return path.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }
}
