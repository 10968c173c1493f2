// Stand-in for the game's widget tooltip: just its text.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component message) {
    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }
}
