// Stand-in for the game's options sub-screen: a footer with a Done button, laid out by its HeaderAndFooterLayout.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    public final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);

    public OptionsSubScreen(Screen lastScreen, Component title) {
        super(title);
        this.lastScreen = lastScreen;
    }

    /** Builds the footer, makes its widgets this screen's children, then lays them out. */
    @Override
    public void init() {
        // The game's options sub-screen also adds a title header and its contents before the
        // footer; this stub builds only the footer.
        addFooter();
        layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    /** A 200 px wide "Done" button that closes the screen. */
    protected void addFooter() {
        layout.addToFooter(new AbstractWidget(0, 0, 200, 20, Component.translatable("gui.done")) {
            @Override
            public void onClick(MouseButtonEvent event, boolean doubleClick) {
                onClose();
            }

            @Override
            protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
                graphics.fill(getX(), getY(), getX() + width, getY() + height, isHoveredOrFocused() ? 0xFF808080 : 0xFF404040);
                graphics.centeredText(minecraft.font, message, getX() + width / 2, getY() + (height - 8) / 2, -1);
            }

            @Override
            protected void updateWidgetNarration(NarrationElementOutput output) {
            }
        });
    }

    @Override
    public void repositionElements() {
        layout.arrangeElements();
    }

    @Override
    public void onClose() {
        minecraft.setScreen(lastScreen);
    }
}
