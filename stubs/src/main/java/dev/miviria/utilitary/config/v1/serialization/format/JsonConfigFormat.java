// Stand-in for the utilitary library's plain JSON config format (.json, no comments).
package dev.miviria.utilitary.config.v1.serialization.format;

public enum JsonConfigFormat implements ConfigFormat<Void> {
    INSTANCE;

    public String extension() {
        return "json";
    }

    public boolean commented() {
        return false;
    }
}
