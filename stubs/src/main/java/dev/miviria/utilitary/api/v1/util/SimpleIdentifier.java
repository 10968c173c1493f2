// Stand-in for the utilitary library's SimpleIdentifier: a namespace and a path.
package dev.miviria.utilitary.api.v1.util;

import net.minecraft.resources.Identifier;

public record SimpleIdentifier(String namespace, String path) {
    public Identifier asNormalizedIdentifier() {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
