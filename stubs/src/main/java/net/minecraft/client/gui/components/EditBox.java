// Stand-in for the game's text field: while focused, typed characters are appended and Backspace deletes the last one.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private @Nullable Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Unlike the game's text field, there is no cursor or selection, and only Backspace is
        // handled, always at the end of the value.
        if (!isFocused() || !isActive() || event.key() != 259) return false;
        if (!value.isEmpty()) value = value.substring(0, value.offsetByCodePoints(value.length(), -1));
        return true;
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        if (!isFocused() || !isActive() || event.codepoint() < 32 || event.codepoint() == 127) return false;
        // No length limit or character filter is applied here, unlike the game's field, whose
        // default limit is 32 characters.
        value += Character.toString(event.codepoint());
        return true;
    }

    /** Box, border (white when focused), then the value, or the hint in grey while the value is empty. */
    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        graphics.outline(getX(), getY(), width, height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        boolean showHint = value.isEmpty() && hint != null;
        graphics.text(font, showHint ? hint : Component.literal(value), getX() + 4, getY() + (height - 8) / 2, showHint ? 0xFF808080 : 0xFFE0E0E0);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
