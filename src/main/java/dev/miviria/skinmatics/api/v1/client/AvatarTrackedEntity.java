package dev.miviria.skinmatics.api.v1.client;

import dev.miviria.skinmatics.client.avatar.AvatarTracker;

import org.jspecify.annotations.Nullable;

/**
 * Something that carries the avatar tracker of the entity it stands for.
 */
public interface AvatarTrackedEntity {
    /**
     * The default only throws; classes without the mixin fail on this call.
     */
    default @Nullable AvatarTracker skinmatics$getTracker() {
        throw new UnsupportedOperationException("Implemented by a mixin");
    }
}
