/*
 * Holds the mod id and shared logger and builds ids in the mod's namespace, e.g.
 * of("dark_skin.png") gives skinmatics:dark_skin.png.
 */
package dev.miviria.skinmatics;

import dev.miviria.utilitary.api.v1.util.SimpleIdentifier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SkinmaticsMod {
    public static final String MOD_ID = "skinmatics";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private SkinmaticsMod() {
    }

    public static Identifier of(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    public static SimpleIdentifier ofSimple(String path) {
        return new SimpleIdentifier(MOD_ID, path);
    }

    /**
     * Throws if no mod container with this id is loaded, since orElseThrow is used.
     */
    public static String getVersionString() {
        return FabricLoader.getInstance().getModContainer(MOD_ID).orElseThrow().getMetadata().getVersion().getFriendlyString();
    }
}
