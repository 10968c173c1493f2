/*
 * Collects the texture identifiers the mod's GUI draws, all under the mod's namespace.
 */
package dev.miviria.skinmatics.client.gui;

import dev.miviria.skinmatics.SkinmaticsMod;

import net.minecraft.resources.Identifier;

public interface SkinmaticsGuiAssets {

    /**
     * The icon lives at textures/icon.png; the other constants here resolve through gui to
     * textures/gui/<name>.png.
     */
    Identifier SKINMATICS = SkinmaticsMod.of("textures/icon.png");

    Identifier SKINMATICS_NO_BACKGROUND = gui("skinmatics");

    Identifier AVATARS = gui("avatars");
    Identifier CUSTOMIZE = gui("customize");
    Identifier DELETE = gui("delete");
    Identifier NEW_AVATAR = gui("new_avatar");
    Identifier ERROR = gui("error");
    Identifier PAPER_DOLL = gui("paper_doll");
    Identifier TEXTURES = gui("textures");
    Identifier FOLDER = gui("folder");

    Identifier BUTTON_FALSE = gui("button_false");
    Identifier BUTTON_TRUE = gui("button_true");

    Identifier GRID = gui("grid");
    Identifier LIST = gui("list");

    /**
     * Paths come from the name alone, so a constant and its image file must share that name:
     * 'delete' maps to textures/gui/delete.png.
     */
    private static Identifier gui(String name) {
        return SkinmaticsMod.of("textures/gui/" + name + ".png");
    }

    private static Identifier entity(String name) {
        return SkinmaticsMod.of("textures/entity/" + name + ".png");
    }

}
