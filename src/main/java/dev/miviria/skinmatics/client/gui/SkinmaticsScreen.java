/*
 * Provides the shared base for the mod's screens: a top title bar, a bottom bar and an inset
 * content area, drawn as translucent panels with one-pixel bevel lines. Subclasses call init first
 * to get these rectangles and the close button, then lay out their own widgets from contentRect.
 * onClose saves the config and returns to the parent. UiRect is an immutable rectangle with
 * exclusive right and bottom edges, used for both layout and hit tests.
 */
package dev.miviria.skinmatics.client.gui;

import dev.miviria.skinmatics.client.config.SkinmaticsConfig;
import dev.miviria.skinmatics.client.gui.widget.CloseScreenButton;
import dev.miviria.utilitary.api.v1.client.gui.MultiFocusScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class SkinmaticsScreen extends MultiFocusScreen implements SkinmaticsGui {

    public static final int
        BAR_HEIGHT = 16,
        BAR_X_INSET = 8;

    public static final float
        BACKGROUND_ALPHA = 0.5f,
        OUTLINE_ALPHA = 0.25f;

    /**
     * Content is inset 8 pixels from the sides and 24 from the top and bottom, which clears each
     * 16-pixel bar by 8.
     */
    public static final int
        HORIZONTAL_INSET = 8,
        VERTICAL_INSET = BAR_HEIGHT + HORIZONTAL_INSET,
        SPACING = 8;

    protected final Screen parent;
    protected UiRect screenRect = UiRect.ZERO;
    protected UiRect contentRect = UiRect.ZERO;
    protected UiRect topBarRect = UiRect.ZERO;
    protected UiRect bottomBarRect = UiRect.ZERO;

    protected SkinmaticsScreen(Component title, Screen parent) {
        super(title);
        this.parent = parent;
    }

    @Override
    public void init() {
        // with ignores its receiver, so these rectangles depend only on the current width and
        // height. Example on 400x240: content runs from 8,24 to 392,216.
        screenRect = screenRect.with(0, 0, width, height);
        contentRect = screenRect.with(
            HORIZONTAL_INSET, VERTICAL_INSET,
            width - HORIZONTAL_INSET, height - VERTICAL_INSET
        );

        topBarRect = screenRect.withY1(BAR_HEIGHT);
        bottomBarRect = screenRect.withY0(height - BAR_HEIGHT);

        // The close button takes the top-right 16-pixel square of the top bar.
        addRenderableWidget(new CloseScreenButton(
            width - BAR_HEIGHT, 0
        ));
    }

    /**
     * Fills the panel, then adds bevel lines: a foreground-coloured line just above the top and a
     * background-coloured one on its first row, and the reverse pair at the bottom. The top pair
     * is skipped when y0 is 0, where the upper line would fall off screen. The bottom pair is
     * skipped only when y1 exceeds the screen height.
     */
    protected void extractPanelBackground(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1) {
        graphics.fill(x0, y0, x1, y1, backgroundColor(BACKGROUND_ALPHA));

        // Lines end at x1 - 1 so they cover the same columns as the fill, whose right edge is
        // exclusive.
        int outlineX1 = x1 - 1;
        if (y0 > 0) {
            graphics.horizontalLine(x0, outlineX1, y0 - 1, foregroundColor(OUTLINE_ALPHA));
            graphics.horizontalLine(x0, outlineX1, y0, backgroundColor(OUTLINE_ALPHA));
        }

        if (y1 <= height) {
            graphics.horizontalLine(x0, outlineX1, y1 - 1, backgroundColor(OUTLINE_ALPHA));
            graphics.horizontalLine(x0, outlineX1, y1, foregroundColor(OUTLINE_ALPHA));
        }
    }

    protected void extractTopBar(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractPanelBackground(graphics, 0, 0, width, BAR_HEIGHT);
        // The title is centred vertically by placing it half a line height above the bar's middle.
        graphics.text(
            font, this.getTitle(),
            BAR_X_INSET, BAR_HEIGHT / 2 - font.lineHeight / 2,
            foregroundColor()
        );
    }

    public void extractBottomBar(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractPanelBackground(graphics, 0, height - BAR_HEIGHT, width, height);
    }

    @Override
    public void onClose() {
        // The config is saved on every close of these screens, before control returns to parent.
        SkinmaticsConfig.save();
        minecraft.setScreen(parent);
    }

    public record UiRect(int x0, int y0, int x1, int y1) {
        public static final UiRect ZERO = new UiRect(0, 0, 0, 0);

        /**
         * Builds the rectangle from all four arguments alone, ignoring this one.
         */
        public UiRect with(int x0, int y0, int x1, int y1) {
            return new UiRect(x0, y0, x1, y1);
        }

        /**
         * The parameters shadow the fields, so each with method replaces only the named
         * coordinates and returns a new rectangle.
         */
        public UiRect withX(int x0, int x1) {
            return new UiRect(x0, y0, x1, y1);
        }

        public UiRect withY(int y0, int y1) {
            return new UiRect(x0, y0, x1, y1);
        }

        public UiRect withX0(int x0) {
            return withX(x0, x1);
        }

        public UiRect withY0(int y0) {
            return withY(y0, y1);
        }

        public UiRect withX1(int x1) {
            return withX(x0, x1);
        }

        public UiRect withY1(int y1) {
            return withY(y0, y1);
        }

        /**
         * Integer division rounds the centre toward x0 for odd widths: 8..393 gives width 385 and
         * centre 200.
         */
        public int getCenterX() {
            return x0 + getWidth() / 2;
        }

        public int getCenterY() {
            return y0 + getHeight() / 2;
        }

        public int getWidth() {
            return x1 - x0;
        }

        public int getHeight() {
            return y1 - y0;
        }

        /**
         * The test matches the fill bounds: the left and top edges are inside, the right and bottom
         * ones outside.
         */
        public boolean contains(int mouseX, int mouseY) {
            return mouseX >= x0 && mouseY >= y0 && mouseX < x1 && mouseY < y1;
        }

        /**
         * The double overload tests raw mouse event positions without truncation: a point at 279.5
         * is inside a rectangle ending at 280.
         */
        public boolean contains(double mouseX, double mouseY) {
            return mouseX >= x0 && mouseY >= y0 && mouseX < x1 && mouseY < y1;
        }

        public void extractBorder(GuiGraphicsExtractor graphics, int color) {
            graphics.outline(x0, y0, getWidth() - 1, getHeight() - 1, color);
        }

        /**
         * Marks the centre with a 2-pixel outline square starting one pixel up and left of it.
         */
        public void extractCenterPoint(GuiGraphicsExtractor graphics, int color) {
            int
                cx = getCenterX(), cy = getCenterY();
            graphics.outline(cx - 1, cy - 1, 2, 2, color);
        }
    }
}
