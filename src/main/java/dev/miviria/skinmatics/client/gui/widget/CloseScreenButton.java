/*
 * A 16×15 "x" text button that calls onClose on its parent screen, and does nothing when there is
 * no parent.
 */
package dev.miviria.skinmatics.client.gui.widget;

import java.util.Optional;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CloseScreenButton extends TextButton {
    public CloseScreenButton(int x, int y) {
        super(x, y, 16, 15, Component.literal("x"), button -> Optional.ofNullable(button.getParent()).ifPresent(Screen::onClose));
    }
}
