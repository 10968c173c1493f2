/*
 * Provides a base for GUI widgets that paints a background based on the widget's state and leaves
 * the rest of the drawing to subclasses through extractContent. Rendering goes through
 * extractWidgetRenderState, which fills the background for the focused, hovered or idle state and
 * then draws the content on top. The showBackground, focusable and hoverable flags switch those
 * states off. Group, parent, origin and scroll direction are plain state read back through the
 * overridden getters. Ticking, narration and the click sound are empty defaults.
 */
package dev.miviria.skinmatics.client.gui.widget;

import dev.miviria.skinmatics.client.gui.SkinmaticsGui;
import dev.miviria.utilitary.api.v1.client.Tickable;
import dev.miviria.utilitary.api.v1.client.gui.Focusable;
import dev.miviria.utilitary.api.v1.client.gui.GroupableElement;
import dev.miviria.utilitary.api.v1.client.gui.MultiFocusScreen;
import dev.miviria.utilitary.api.v1.client.gui.ScreenAutoParentable;
import dev.miviria.utilitary.api.v1.client.gui.Scrollable;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public abstract class SimpleWidget extends AbstractWidget implements SkinmaticsGui, Scrollable.Element,
    GroupableElement, ScreenAutoParentable, Focusable, Tickable {
    /**
     * Position given at construction; later setX or setY calls do not change it, so it keeps the
     * widget's starting place.
     */
    protected int originX;
    protected int originY;

    protected Identifier group = MultiFocusScreen.DEFAULT_GROUP;
    protected Scrollable.ScrollDirection scrollDirection = Scrollable.ScrollDirection.VERTICAL;
    protected Screen parent;

    public boolean showBackground = true;
    public boolean focusable = true;
    public boolean hoverable = true;

    public SimpleWidget(final int x, final int y, final int width, final int height, final Component message) {
        super(x, y, width, height, message);
        this.originX = x;
        this.originY = y;
    }

    @Override
    public boolean isHovered() {
        // When hoverable is false the widget never reports hover, which also turns off the hover
        // fill in extractBackground.
        return hoverable && super.isHovered();
    }

    public int getFocusColor() {
        return accentColor();
    }

    public int getHoverColor() {
        return foregroundColor(0.5F);
    }

    public int getIdleColor() {
        // 0 is a fully transparent ARGB value.
        return showBackground ? backgroundColor() : 0;
    }

    protected void extractBackground(@NonNull final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        // The checks are ordered so focus wins over hover and hover over the idle fill; a hovered
        // but inactive widget falls through to the idle fill, and with showBackground false
        // nothing is drawn in that case.
        if (isFocused()) {
            graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), getFocusColor());
        } else if (isHovered() && active) {
            graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), getHoverColor());
        } else if (showBackground) {
            graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), getIdleColor());
        }
    }

    protected abstract void extractContent(@NonNull final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick);

    public boolean shouldTick() {
        return false;
    }

    public void tick() {
    }

    public boolean isFocusable() {
        return focusable;
    }

    @Override
    public void setFocused(final boolean focused) {
        // Calls are ignored while focusable is false, so clearing focusable on a focused widget
        // leaves it focused until focusable is set again.
        if (focusable) {
            super.setFocused(focused);
        }
    }

    protected void extractWidgetRenderState(@NonNull final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        // The background is drawn first so the content is painted over it.
        extractBackground(graphics, mouseX, mouseY, partialTick);
        extractContent(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Left empty, so these widgets add nothing to narration.
     */
    protected void updateWidgetNarration(@NonNull final NarrationElementOutput output) {
    }

    public Identifier getGroup() {
        return group;
    }

    public void setGroup(final Identifier group) {
        this.group = group;
    }

    @Override
    public int getOriginX() {
        return originX;
    }

    @Override
    public int getOriginY() {
        return originY;
    }

    @Override
    public @Nullable Screen getParent() {
        return parent;
    }

    public void setParent(final Screen parent) {
        this.parent = parent;
    }

    public void setScrollDirection(final Scrollable.ScrollDirection scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    public Scrollable.ScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    @Override
    public boolean canScroll(final Scrollable.ScrollDirection scrollDirection) {
        // Delegates to the widget's own direction to decide whether a scroll in the given
        // direction applies to it.
        return this.scrollDirection.canScrollWith(scrollDirection);
    }

    /**
     * Empty override, so clicking plays no sound unless a subclass adds one.
     */
    public void playDownSound(@NonNull final SoundManager soundManager) {
    }
}
