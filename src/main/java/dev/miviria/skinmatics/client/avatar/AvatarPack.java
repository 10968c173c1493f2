package dev.miviria.skinmatics.client.avatar;

import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.avatar.texture.AvatarTextureData;
import dev.miviria.utilitary.api.v1.util.Either;

import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * A set of textures and avatars registered together; an avatar that failed to load keeps its
 * error message instead.
 */
public record AvatarPack(Map<Identifier, AvatarTextureData> textures, Map<String, Either<AvatarData, String>> avatars) {
}
