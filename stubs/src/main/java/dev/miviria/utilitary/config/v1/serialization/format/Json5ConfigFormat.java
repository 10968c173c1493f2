// Stand-in for the utilitary library's JSON5 config format (.json5, each Comment written as // lines above its key).
package dev.miviria.utilitary.config.v1.serialization.format;

public enum Json5ConfigFormat implements ConfigFormat<Json5ConfigFormat.FormatSettings> {
    INSTANCE;

    public String extension() {
        return "json5";
    }

    public boolean commented() {
        return true;
    }

    public record FormatSettings() {
    }
}
