/*
 * Registers avatar packs in a singleton name-to-pack map and its inverse, passing each pack's
 * contents on to the texture and avatar data managers.
 */
package dev.miviria.skinmatics.client.manager;

import dev.miviria.skinmatics.SkinmaticsMod;
import dev.miviria.skinmatics.client.avatar.AvatarPack;

import java.util.HashMap;
import java.util.Map;

public final class AvatarPackManager implements Manageable<String, AvatarPack> {
    public static final AvatarPackManager INSTANCE = new AvatarPackManager();

    private final Map<String, AvatarPack> packs = new HashMap<>();
    private final Map<AvatarPack, String> inversePacks = new HashMap<>();

    private AvatarPackManager() {
    }

    @Override
    public Map<String, AvatarPack> getAll() {
        return packs;
    }

    @Override
    public Map<AvatarPack, String> getInverse() {
        return inversePacks;
    }

    @Override
    public AvatarPack register(final String key, final AvatarPack value) {
        SkinmaticsMod.LOGGER.info("Registering pack {}", key);
        // The pack's textures and avatars are registered with their managers before the pack
        // itself is recorded, so all of them are in place once register returns.
        value.textures().forEach(AvatarTextureManager.INSTANCE::register);
        value.avatars().forEach(AvatarDataManager.INSTANCE::register);
        return Manageable.super.register(key, value);
    }
}
