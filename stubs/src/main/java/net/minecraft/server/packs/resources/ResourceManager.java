// Stand-in for the game's resource manager; the shader mod hands it to PBR loaders.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
