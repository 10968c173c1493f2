// Stand-in for the shader mod's PBR map kinds; the suffix goes before the file extension.
package net.irisshaders.iris.pbr.texture;

public enum PBRType {
    NORMAL("_n"), SPECULAR("_s");

    private final String suffix;

    PBRType(String suffix) {
        this.suffix = suffix;
    }

    /**
     * A dot in a folder name counts here, unlike the shader mod.
     */
    public String appendSuffix(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? path + suffix : path.substring(0, dot) + suffix + path.substring(dot);
    }
}
