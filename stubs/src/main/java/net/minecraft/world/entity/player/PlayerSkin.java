// Stand-in for the game's player skin: the body texture.
package net.minecraft.world.entity.player;

import net.minecraft.resources.Identifier;

public record PlayerSkin(Texture body) {
    public record Texture(Identifier texturePath) {
    }
}
