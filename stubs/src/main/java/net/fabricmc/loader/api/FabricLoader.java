// Stand-in for Fabric Loader's API: reads this mod's fabric.mod.json from the classpath, makes its
// entrypoints, and answers the game/config dirs and which mods are loaded from system settings
// (stub.gameDir, default run/; stub.mods, a comma list of other mod ids).
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final JsonObject metadata;

    private FabricLoader() {
        try (var reader = new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            metadata = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("fabric.mod.json could not be read", e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public String getModId() {
        return metadata.get("id").getAsString();
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("stub.gameDir", "run"));
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    /**
     * Fabric Loader checks the mods it found; this stub accepts only this mod and the ids in
     * stub.mods.
     */
    public boolean isModLoaded(String id) {
        return getModId().equals(id) || Arrays.asList(System.getProperty("stub.mods", "").split(",")).contains(id);
    }

    /**
     * Other mods get empty here even when isModLoaded accepts them, unlike Fabric Loader.
     */
    public Optional<ModContainer> getModContainer(String id) {
        return getModId().equals(id) ? Optional.of(() -> () -> () -> metadata.get("version").getAsString()) : Optional.empty();
    }

    public List<String> getMixinConfigs() {
        List<String> configs = new ArrayList<>();
        metadata.getAsJsonArray("mixins").forEach(element -> configs.add(element.getAsString()));
        return configs;
    }

    /** Makes each class listed under the key in "entrypoints". */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        // Only this mod's fabric.mod.json is read, unlike Fabric Loader, which gathers every mod's
        // entrypoints.
        List<T> entrypoints = new ArrayList<>();
        JsonObject all = metadata.getAsJsonObject("entrypoints");
        if (all == null || !all.has(key)) return entrypoints;
        for (JsonElement element : all.getAsJsonArray(key)) {
            try {
                entrypoints.add(type.cast(Class.forName(element.getAsString(), true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Entrypoint " + element + " could not be made", e);
            }
        }
        return entrypoints;
    }

    public interface ModContainer {
        ModMetadata getMetadata();
    }

    public interface ModMetadata {
        Version getVersion();
    }

    public interface Version {
        String getFriendlyString();
    }
}
