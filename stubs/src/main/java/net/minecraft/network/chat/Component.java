// Stand-in for the game's text component: literal or translated (from the classpath's assets/<namespace>/lang/en_us.json) text with formatting.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.resources.Identifier;

public final class Component {
    private static Map<String, String> lang;
    private final String text;
    private final boolean translate;
    private final Object[] args;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    private Component(String text, boolean translate, Object[] args) {
        this.text = text;
        this.translate = translate;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, false, new Object[0]);
    }

    /** Arguments fill %s / %1$s; a Component argument is resolved; a missing key shows as the key. */
    public static Component translatable(String key, Object... args) {
        return new Component(key, true, args);
    }

    public static Component empty() {
        return literal("");
    }

    public Component withStyle(ChatFormatting format) {
        style.add(format);
        return this;
    }

    /** The formatting applied with withStyle, e.g. contains(ChatFormatting.RED). */
    public Set<ChatFormatting> getStyle() {
        return style;
    }

    public String getString() {
        String pattern = translate ? lang().get(text) : null;
        if (pattern == null) return text;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) resolved[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        try {
            // String.format accepts any format specifier; the game's translations understand only
            // %s, %n$s and %%.
            return String.format(pattern, resolved);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }

    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        lang = new HashMap<>();
        try {
            ClassLoader loader = Component.class.getClassLoader();
            // The game's own pack, then the mod's assets.
            List<String> namespaces = List.of(Identifier.DEFAULT_NAMESPACE, FabricLoader.getInstance().getModId());
            for (String namespace : namespaces) {
                for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        // Reads only the en_us files, once per run; the game loads the selected
                        // language and reloads it with the resources.
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
        return lang;
    }
}
