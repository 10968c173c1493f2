/*
 * Shows the message as text wrapped to the widget's width minus an inset on each side, and sizes
 * the widget's height to fit the wrapped lines. updateHeight and extractContent wrap to the same
 * width, so the drawn lines match the computed height.
 */
package dev.miviria.skinmatics.client.gui.widget;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;
import net.minecraft.util.FormattedCharSequence;

import org.jspecify.annotations.NonNull;

public class TextWidget extends SimpleWidget {
    protected int textInset = 4;
    protected int textColor = foregroundColor();

    public boolean visualizeActivity = true;

    public TextWidget(final int x, final int y, final int width, final int height, final Component message) {
        super(x, y, width, height, message);
        // The height passed to the constructor is replaced by the one derived from the wrapped
        // text.
        this.updateHeight(Minecraft.getInstance().font);
    }

    public void setTextInset(final int textInset) {
        this.textInset = textInset;
        this.updateHeight(Minecraft.getInstance().font);
    }

    public void setTextColor(final int textColor) {
        this.textColor = textColor;
    }

    /**
     * Only the constructor and setTextInset call this, so call it again after changing the message
     * or width. Example: width 100 and inset 4 give a wrap width of 92; three lines at lineHeight
     * 9 give 3 * 9 + 8 = 35.
     */
    public void updateHeight(final Font font) {
        final int textWidth = getWidth() - textInset * 2;
        final List<FormattedCharSequence> lines = font.split(getMessage(), textWidth);
        this.setHeight(lines.size() * font.lineHeight + textInset * 2);
    }

    @Override
    protected void extractContent(@NonNull final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        final Font font = Minecraft.getInstance().font;
        final int textWidth = getWidth() - this.textInset * 2;
        final List<FormattedCharSequence> lines = font.split(getMessage(), textWidth);

        var y = getY() + this.textInset;
        // With visualizeActivity on, an inactive widget draws its text at half alpha.
        final int color = this.visualizeActivity
            ? ARGB.color(this.active ? 1.0F : 0.5F, textColor)
            : textColor;

        for (var line : lines) {
            graphics.text(font, line, getX() + this.textInset, y, color);
            y += font.lineHeight;
        }
    }
}
