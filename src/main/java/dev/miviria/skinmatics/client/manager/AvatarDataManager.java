/*
 * Holds avatar data loaded by name in a singleton with a name-to-data map and its inverse, plus a
 * separate map of the names whose loading produced an error message.
 */
package dev.miviria.skinmatics.client.manager;

import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.utilitary.api.v1.util.Either;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class AvatarDataManager implements Manageable<String, AvatarData> {
    public static final Path PATH = FabricLoader.getInstance().getConfigDir()
        .resolve("skinmatics").resolve("avatars");
    public static final AvatarDataManager INSTANCE = new AvatarDataManager();

    private final Map<String, AvatarData> profiles = new HashMap<>();
    private final Map<AvatarData, String> inverseProfiles = new HashMap<>();

    private final Map<String, String> failures = new HashMap<>();

    private AvatarDataManager() {
    }

    @Override
    public Map<String, AvatarData> getAll() {
        return profiles;
    }

    @Override
    public Map<AvatarData, String> getInverse() {
        return inverseProfiles;
    }

    public Map<String, String> getFailures() {
        return failures;
    }

    public void register(final String name, final Either<AvatarData, String> either) {
        // A left value is registered as data through the shared register. A right value is
        // recorded in failures under the same name and leaves the data maps untouched.
        either.ifLeft(profile -> this.register(name, profile))
            .ifRight(err -> failures.put(name, err));
    }
}
