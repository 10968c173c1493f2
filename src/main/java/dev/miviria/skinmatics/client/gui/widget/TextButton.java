/*
 * Draws a clickable button's label centered in its bounds, at half alpha while the button is
 * inactive, on top of the background from the base widget.
 */
package dev.miviria.skinmatics.client.gui.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

import org.jspecify.annotations.NonNull;

public class TextButton extends ClickableButton {
    public TextButton(final int x, final int y, final int width, final int height, final Component message, final OnClick onClick) {
        super(x, y, width, height, message, onClick);
    }

    @Override
    protected void extractContent(@NonNull final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        var font = minecraft().font;
        // Text y is the vertical center minus half a line; with height 20 and lineHeight 9,
        // integer division puts it at getY() + 10 - 4 = getY() + 6.
        graphics.centeredText(font, this.message,
            getX() + getWidth() / 2,
            getY() + getHeight() / 2 - font.lineHeight / 2,
            ARGB.color(this.active ? 1.0F : 0.5F, foregroundColor()));
    }
}
