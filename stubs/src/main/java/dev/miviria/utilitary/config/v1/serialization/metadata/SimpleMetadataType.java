// Stand-in for the utilitary library's SimpleMetadataType: metadata that is just the config type's version (not stored in the file).
package dev.miviria.utilitary.config.v1.serialization.metadata;

public enum SimpleMetadataType implements MetadataType<SimpleMetadataType.Metadata> {
    INSTANCE;

    public Metadata create(int version) {
        return new Metadata(version);
    }

    public record Metadata(int version) {
    }
}
