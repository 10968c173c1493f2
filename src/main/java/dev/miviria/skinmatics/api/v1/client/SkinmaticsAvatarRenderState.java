package dev.miviria.skinmatics.api.v1.client;

import dev.miviria.skinmatics.client.avatar.AvatarTracker;

/**
 * Injected into the game's avatar render state: the tracker of the rendered entity and whether
 * its eyes are closed this frame.
 */
public interface SkinmaticsAvatarRenderState extends AvatarTrackedEntity {
    /**
     * ApplyAvatarTracker calls this during extraction; the tracker may be null for untracked
     * entities.
     */
    default void skinmatics$apply(AvatarTracker tracker, boolean eyesClosed) {
        throw new UnsupportedOperationException("Implemented by a mixin");
    }

    /**
     * Returns the flag passed to the last apply call.
     */
    default boolean skinmatics$eyesClosed() {
        throw new UnsupportedOperationException("Implemented by a mixin");
    }
}
