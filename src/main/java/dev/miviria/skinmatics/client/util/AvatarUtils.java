package dev.miviria.skinmatics.client.util;

import dev.miviria.skinmatics.SkinmaticsMod;
import dev.miviria.utilitary.api.v1.util.SimpleIdentifier;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

/**
 * A central set of reusable utilities for handling avatars and path conversion.
 */
public interface AvatarUtils {
    /**
     * Avatar files live under this directory; every path helper below prefixes or strips it, so
     * changing it moves all avatar lookups.
     */
    String DIRECTORY = "avatars";

    /**
     * Convert a file name into its path representation.
     *
     * @param fileName The file name.
     * @param withFileSuffix Whether to include the file suffix.
     * @return Singular, path of avatar file.
     */
    static String toAvatarPath(String fileName, boolean withFileSuffix) {
        // Example: toAvatarPath("steve", true) gives "avatars/steve.json"; with false it gives
        // "avatars/steve", the form used for identifiers.
        return DIRECTORY + '/' + fileName + (withFileSuffix ? ".json" : "");
    }

    /**
     * Get the file name from a {@link SimpleIdentifier avatar identifier}.
     *
     * @param id The avatar identifier.
     * @return The file name of the avatar file.
     */
    static String fromPathIdentifier(SimpleIdentifier id) {
        // Removes every occurrence of "avatars/", not only a leading prefix, so a path with that
        // text nested inside also loses it.
        return id.path().replace(DIRECTORY + '/', "");
    }

    /**
     * Convert a file name into its mod-specific {@link SimpleIdentifier} representation.
     *
     * @param fileName The file name.
     * @return A simple identifier.
     */
    static SimpleIdentifier toPathIdentifier(String fileName) {
        return SkinmaticsMod.ofSimple(toAvatarPath(fileName, false));
    }

    /**
     * Get the camera entity, or fall back to the client player.
     */
    static @Nullable Entity getClientEntity() {
        Minecraft minecraft = Minecraft.getInstance();
        // Prefers the camera entity so spectating another entity counts as viewing it; null only
        // when neither is set.
        return minecraft.getCameraEntity() != null ? minecraft.getCameraEntity() : minecraft.player;
    }

    /**
     * Get the UUID of the entity we are currently viewing.
     */
    static @NonNull UUID getClientUUID() {
        // When the viewed entity is not a client player (a spectated mob, or nothing yet), the
        // local profile id is used instead.
        var viewed = getClientEntity();
        if (viewed instanceof AbstractClientPlayer) {
            return viewed.getUUID();
        }
        return Minecraft.getInstance().getGameProfile().id();
    }

    /**
     * Validates whether this entity is a holder of Skinmatics avatar data.
     */
    static boolean isValidAvatarHolder(Entity entity) {
        return entity instanceof ClientAvatarEntity;
    }

    /**
     * Checks if the provided entity is the camera entity.
     * <p>
     * Returns early if <code>false:</code>
     * <ol>
     *     <li>{@link #isValidAvatarHolder(Entity) The provided entity is a valid avatar entity}</li>
     * </ol>
     *
     * @param entity The entity in question.
     * @return Whether this entity is the camera entity.
     */
    static boolean isClientEntity(Entity entity) {
        // The holder check comes first, so non-avatar entities never trigger the camera and
        // profile lookups.
        return isValidAvatarHolder(entity) && entity.getUUID().equals(getClientUUID());
    }
}
