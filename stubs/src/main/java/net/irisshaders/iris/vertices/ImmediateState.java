// Stand-in for the shader mod's immediate-rendering flags.
package net.irisshaders.iris.vertices;

public final class ImmediateState {
    public static boolean temporarilyIgnorePass = false;
}
