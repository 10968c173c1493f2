/*
 * Sets up the client side. It reads the config, builds the local avatar pack from the avatar JSON
 * files and PNG textures in the game folder, and registers that pack under "local". It then adds
 * the paper-doll HUD element and, on every client tick, advances the paper doll and every avatar
 * tracker. Avatar renderers get the emissive skin and eyes layers, and shader compat starts when
 * the iris mod is present. On joining a world, the local player gets a tracker for the avatar
 * named in the config.
 */
package dev.miviria.skinmatics;

import com.mojang.blaze3d.platform.NativeImage;

import dev.miviria.skinmatics.client.avatar.AvatarPack;
import dev.miviria.skinmatics.client.avatar.AvatarTracker;
import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.avatar.texture.AvatarTextureData;
import dev.miviria.skinmatics.client.config.SkinmaticsConfig;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;
import dev.miviria.skinmatics.client.manager.AvatarPackManager;
import dev.miviria.skinmatics.client.manager.AvatarTextureManager;
import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;
import dev.miviria.skinmatics.client.renderer.PaperDollRenderer;
import dev.miviria.skinmatics.client.renderer.layer.EmissiveSkinLayer;
import dev.miviria.skinmatics.client.renderer.layer.EyesLayer;
import dev.miviria.skinmatics.client.util.AvatarUtils;
import dev.miviria.skinmatics.compat.iris.IrisCompat;
import dev.miviria.utilitary.api.v1.util.Either;
import dev.miviria.utilitary.config.v1.ConfigManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.resources.Identifier;

/**
 * The client entrypoint: loads the config and the local avatar pack, and hooks the HUD, ticks,
 * render layers and compat into the game.
 */
public class SkinmaticsClient implements ClientModInitializer {
    /**
     * One generator shared by every tracker's per-tick blink roll.
     */
    public static final Random RANDOM = new Random();

    @Override
    public void onInitializeClient() {
        // Loaded first because the join hook below reads the selected avatar key from this config
        // instance.
        SkinmaticsConfig.load();
        AvatarPackManager.INSTANCE.register("local", loadLocalPack());

        HudElementRegistry.addLast(PaperDollRenderer.ID, PaperDollRenderer.INSTANCE);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            PaperDollRenderer.INSTANCE.tick();
            // Each tracker advances its tick count and may start a blink here, so blink length and
            // chance are counted in client ticks.
            AvatarTrackerManager.INSTANCE.getAll().values().forEach(AvatarTracker::tick);
        });
        LivingEntityRenderLayerRegistrationCallback.EVENT.register((entityType, renderer, helper, context) -> {
            // Only avatar renderers get the two layers; other living-entity renderers are left as
            // they are.
            if (renderer instanceof AvatarRenderer avatarRenderer) {
                helper.register(new EmissiveSkinLayer(avatarRenderer));
                helper.register(new EyesLayer(avatarRenderer));
            }
        });
        if (FabricLoader.getInstance().isModLoaded("iris")) {
            IrisCompat.init();
        }
        // A tracker for the local player is created on each join, using the profile whose key the
        // config names, e.g. "team/red".
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> AvatarTrackerManager.INSTANCE.register(
                client.player, AvatarDataManager.INSTANCE.get(SkinmaticsConfig.getInstance().getAvatar())));
    }

    /**
     * Profiles are keyed by their path under the avatars folder without ".json"; textures under
     * baseTextures by the id that a profile naming their relative path resolves to.
     */
    private static AvatarPack loadLocalPack() {
        // Entries keep the sorted file order. A profile that fails to load keeps its error message
        // on the right side instead of being dropped.
        Map<String, Either<AvatarData, String>> avatars = new LinkedHashMap<>();
        for (Path file : list(AvatarDataManager.PATH, ".json")) {
            // The key is the slash-separated path below the avatars folder with the trailing
            // extension removed, e.g. team/red.json becomes team/red; the $ anchor strips ".json"
            // only at the end.
            String key = relative(AvatarDataManager.PATH, file).replaceFirst("\\.json$", "");
            var result = ConfigManager.load(AvatarUtils.toPathIdentifier(key), AvatarData.TYPE);
            avatars.put(key, result.isSuccess() ? Either.left(result.value()) : Either.right(result.error()));
        }

        Map<Identifier, AvatarTextureData> textures = new LinkedHashMap<>();
        // A texture that can't be opened or decoded is logged and left out, and the rest of the
        // pack still loads.
        for (Path file : list(AvatarTextureManager.PATH, ".png")) {
            String path = relative(AvatarTextureManager.PATH, file);
            try (InputStream stream = Files.newInputStream(file)) {
                // The id comes from the texture manager's reference for the relative path, so it
                // matches what a profile naming that same path resolves to.
                Identifier id = AvatarTextureManager.INSTANCE.asReference(path).id();
                textures.put(id, new AvatarTextureData.Data(id, path, NativeImage.read(stream)));
            } catch (IOException e) {
                SkinmaticsMod.LOGGER.warn("Unable to read texture {}", file, e);
            }
        }
        return new AvatarPack(textures, avatars);
    }

    /**
     * Walks the directory recursively and keeps paths ending in the suffix, sorted for a stable
     * order. A missing folder or a failed walk gives an empty list.
     */
    private static List<Path> list(Path directory, String suffix) {
        if (!Files.isDirectory(directory)) return List.of();
        try (Stream<Path> files = Files.walk(directory)) {
            return files.filter(file -> file.toString().endsWith(suffix)).sorted().toList();
        } catch (IOException e) {
            SkinmaticsMod.LOGGER.warn("Unable to list {}", directory, e);
            return List.of();
        }
    }

    private static String relative(Path directory, Path file) {
        // Backslashes become slashes so keys match on every platform, e.g. team\red.json turns
        // into team/red.json.
        return directory.relativize(file).toString().replace('\\', '/');
    }
}
