// Stand-in for the utilitary library's ConfigManager: loads, saves and deletes <config dir>/<namespace>/<path>.<extension>.
package dev.miviria.utilitary.config.v1;

import com.google.gson.JsonElement;
import dev.miviria.utilitary.api.v1.util.SimpleIdentifier;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ConfigManager {
    private ConfigManager() {
    }

    private static Path path(SimpleIdentifier id, ConfigType<?, ?, ?> type) {
        return FabricLoader.getInstance().getConfigDir().resolve(id.namespace()).resolve(id.path() + "." + type.format().extension());
    }

    /** A missing file gives the factory's value and is written; a bad file gives a failure with the decoder's message. */
    public static <T, M> ConfigResult<T, M> load(SimpleIdentifier id, ConfigType<T, M, ?> type) {
        Path file = path(id, type);
        M metadata = type.metadataType().create(type.version());
        if (!Files.exists(file)) {
            T value = type.factory().apply(id);
            save(id, type, value);
            return ConfigResult.success(value, metadata);
        }
        try {
            return ConfigResult.success(type.codec().codec().decode(type.format().read(Files.readString(file))), metadata);
        } catch (Exception e) {
            return ConfigResult.failure(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    public static <T> ConfigStatus save(SimpleIdentifier id, ConfigType<T, ?, ?> type, T value) {
        JsonElement json;
        try {
            json = type.codec().codec().encode(value);
        } catch (RuntimeException e) {
            return ConfigStatus.ENCODE_FAILED;
        }
        try {
            Path file = path(id, type);
            Files.createDirectories(file.getParent());
            Files.writeString(file, type.format().write(json, type.comments()));
            return ConfigStatus.SUCCESS;
        } catch (IOException e) {
            return ConfigStatus.WRITE_FAILED;
        }
    }

    /** Whether the file existed and was removed. */
    public static boolean delete(SimpleIdentifier id, ConfigType<?, ?, ?> type) {
        try {
            return Files.deleteIfExists(path(id, type));
        } catch (IOException e) {
            return false;
        }
    }
}
