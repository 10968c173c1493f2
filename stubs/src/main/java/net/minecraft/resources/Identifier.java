// Stand-in for the game's resource identifier (namespace:path); only the members the mod calls.
package net.minecraft.resources;

import java.util.function.UnaryOperator;

public record Identifier(String getNamespace, String getPath) {
    public static final String DEFAULT_NAMESPACE = "minecraft";

    /**
     * No validation here, unlike the game, which throws on invalid characters.
     */
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier(DEFAULT_NAMESPACE, path);
    }

    /** Null when the text is not a valid identifier (lowercase, digits, and _ - . / only). */
    public static Identifier tryParse(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? DEFAULT_NAMESPACE : text.substring(0, colon);
        String path = text.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) return null;
        return new Identifier(namespace, path);
    }

    public Identifier withPath(UnaryOperator<String> change) {
        return new Identifier(getNamespace, change.apply(getPath));
    }

    public String toLanguageKey() {
        return getNamespace + "." + getPath;
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
