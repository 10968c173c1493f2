// Stand-in for the utilitary library's metadata type: makes the metadata handed back with a loaded config.
package dev.miviria.utilitary.config.v1.serialization.metadata;

public interface MetadataType<M> {
    M create(int version);
}
