// Stand-in for the game's header-and-footer layout: only the footer, a 33 px band at the screen bottom.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public class HeaderAndFooterLayout {
    private static final int DEFAULT_FOOTER_HEIGHT = 33;
    private final Screen screen;
    private final List<AbstractWidget> footer = new ArrayList<>();

    public HeaderAndFooterLayout(Screen screen) {
        this.screen = screen;
    }

    public <T extends AbstractWidget> T addToFooter(T widget) {
        footer.add(widget);
        return widget;
    }

    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        footer.forEach(visitor);
    }

    /** The footer is a frame: each of its widgets is centred on its own, horizontally on the screen and vertically in the band. */
    public void arrangeElements() {
        for (AbstractWidget widget : footer) {
            widget.setPosition((screen.width - widget.getWidth()) / 2,
                screen.height - DEFAULT_FOOTER_HEIGHT + (DEFAULT_FOOTER_HEIGHT - widget.getHeight()) / 2);
        }
    }
}
