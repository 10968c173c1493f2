/*
 * Maps entity UUIDs to avatar trackers in a singleton; the entity overloads look trackers up and
 * register them by the entity's UUID.
 */
package dev.miviria.skinmatics.client.manager;

import dev.miviria.skinmatics.client.avatar.AvatarTracker;
import dev.miviria.skinmatics.client.avatar.data.AvatarData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.Nullable;

public final class AvatarTrackerManager implements Manageable<UUID, AvatarTracker> {
    public static final AvatarTrackerManager INSTANCE = new AvatarTrackerManager();

    private final Map<UUID, AvatarTracker> trackers = new HashMap<>();
    private final Map<AvatarTracker, UUID> inverseTrackers = new HashMap<>();

    private AvatarTrackerManager() {
    }

    public @Nullable AvatarTracker get(final Entity entity) {
        return this.get(entity.getUUID());
    }

    @Override
    public Map<UUID, AvatarTracker> getAll() {
        return trackers;
    }

    @Override
    public Map<AvatarTracker, UUID> getInverse() {
        return inverseTrackers;
    }

    /**
     * Null data returns null and changes nothing. An existing tracker for the UUID is updated in
     * place with setAvatar and kept, so callers holding it see the new avatar. Only an unknown
     * UUID creates and registers a new tracker.
     */
    public AvatarTracker register(final UUID uuid, final AvatarData avatarData) {
        if (avatarData == null) {
            return null;
        }

        final AvatarTracker tracker = this.get(uuid);
        if (tracker != null) {
            tracker.setAvatar(avatarData);
            return tracker;
        }

        return this.register(uuid, new AvatarTracker(uuid, avatarData));
    }

    public AvatarTracker register(final Entity entity, final AvatarData avatarData) {
        return this.register(entity.getUUID(), avatarData);
    }
}
