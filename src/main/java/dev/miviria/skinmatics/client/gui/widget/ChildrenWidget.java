/*
 * A widget that holds child listeners, places them relative to its own position minus a scroll
 * offset, clips their drawing to its rectangle and forwards input to them. Children keep origin
 * coordinates, and updateChildren recomputes each child's screen position whenever children are
 * added or removed, the container moves or resizes, or the offset changes. Wheel and drag input go
 * first to a child under the pointer and otherwise change the offsets, passed through
 * evaluateScrollX/Y, before layout is redone. Key and character input is offered to the children
 * in list order until one consumes it.
 */
package dev.miviria.skinmatics.client.gui.widget;

import dev.miviria.utilitary.api.v1.client.gui.Scrollable;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class ChildrenWidget extends AbstractWidget implements Scrollable.Element, Scrollable.Container {
    protected Scrollable.ScrollDirection scrollDirection;
    protected List<GuiEventListener> children;
    protected double horizontalOffset;
    protected double verticalOffset;

    /**
     * The constructor position, reported as this widget's own origin when it is itself placed
     * inside another container.
     */
    protected final int originX;
    protected final int originY;

    public ChildrenWidget(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);

        this.scrollDirection = Scrollable.ScrollDirection.VERTICAL;
        this.children = new ArrayList<>();
        this.horizontalOffset = 0.0;
        this.verticalOffset = 0.0;

        this.originX = x;
        this.originY = y;
    }

    /**
     * Example: with the container at (10, 50), a child origin of (4, 20) and a vertical offset of
     * 30, the child lands at (14, 40). Offsets are truncated to int, and listeners that are not
     * AbstractWidgets are not moved.
     */
    private void updateChildren() {
        Scrollable.ScrollDirection direction = this.getScrollDirection();
        int scrollX = (int) this.getScrollX();
        int scrollY = (int) this.getScrollY();

        for (GuiEventListener listener : this.children) {
            int childScrollX = scrollX;
            int childScrollY = scrollY;
            // A child that cannot scroll in this container's direction gets no offset, so it stays
            // fixed at its origin relative to the container.
            if (listener instanceof Scrollable.Element element) if (!element.canScroll(direction)) {
                childScrollX = 0;
                childScrollY = 0;
            }
            // SimpleWidget children are placed from their own stored origin.
            if (listener instanceof SimpleWidget child) {
                child.setX(this.getX() + child.getOriginX() - childScrollX);
                child.setY(this.getY() + child.getOriginY() - childScrollY);
            }else if (listener instanceof AbstractWidget child) {
                // Position relative to the child's origin so repeated updates don't accumulate
                int childOriginX = listener instanceof Scrollable.Element element ? element.getOriginX() : child.getX();
                int childOriginY = listener instanceof Scrollable.Element element ? element.getOriginY() : child.getY();
                child.setX(this.getX() + childOriginX - childScrollX);
                child.setY(this.getY() + childOriginY - childScrollY);
            }
        }
    }

    public <T extends Scrollable.Element & Renderable & GuiEventListener> T addChild(T child) {
        // ArrayList allows duplicates, so adding the same child twice stores it twice; layout runs
        // at once so the new child is placed for the current offsets.
        this.children.add(child);
        this.updateChildren();
        return child;
    }

    public <T extends Scrollable.Element & Renderable & GuiEventListener> boolean removeChild(T child) {
        // Only the first equal entry is removed, and layout is redone only when something was
        // removed.
        boolean removed = this.children.remove(child);
        if (removed) this.updateChildren();
        return removed;
    }

    @Override
    public void applyScroll(Scrollable.Container container) {
        // When nested in another container, the inherited element step runs first and then this
        // container lays out its own children again.
        Scrollable.Element.super.applyScroll(container);
        this.applyScroll();
    }

    public void applyScroll() {
        this.updateChildren();
    }

    @Override
    public void setX(int x) {
        // Positions come from origins rather than current coordinates, so repeated moves or
        // resizes do not drift.
        super.setX(x);
        this.updateChildren();
    }

    @Override
    public void setY(int y) {
        super.setY(y);
        this.updateChildren();
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        this.updateChildren();
    }

    @Override
    public void setHeight(int height) {
        super.setHeight(height);
        this.updateChildren();
    }

    @Override
    public int getOriginX() {
        return this.originX;
    }

    @Override
    public int getOriginY() {
        return this.originY;
    }

    public Scrollable.ScrollDirection getScrollDirection() {
        return this.scrollDirection;
    }

    @Override
    public boolean canScroll(Scrollable.ScrollDirection scrollDirection) {
        return this.scrollDirection.canScrollWith(scrollDirection);
    }

    @Override
    protected void extractWidgetRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Push and pop bracket all child drawing so children scrolled partly outside are clipped
        // to this rectangle; each push must be matched by a pop.
        graphics.scissorStack.push(this.getRectangle());
        for (GuiEventListener child : this.children) {
            if (child instanceof Renderable renderable) renderable.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
        graphics.scissorStack.pop();
    }

    @Override
    protected void updateWidgetNarration(@NonNull NarrationElementOutput output) {

    }

    public double getScrollY() {
        return this.verticalOffset;
    }

    public double getScrollX() {
        return this.horizontalOffset;
    }

    public int getContentWidth() {
        // The width runs from the leftmost child origin to the farthest right edge, counting only
        // Element children; origins 0 (width 50) and 60 (width 40) give 100. With no such child
        // the sentinel is left unchanged and 0 is returned.
        int lowX = Integer.MAX_VALUE;
        int highX = Integer.MIN_VALUE;
        for (GuiEventListener child : this.children) {
            if (!(child instanceof Scrollable.Element element)) continue;
            lowX = Math.min(lowX, element.getOriginX());
            highX = Math.max(highX, element.getOriginX() + element.getWidth());
        }
        return lowX == Integer.MAX_VALUE ? 0 : highX - lowX;
    }

    public int getContentHeight() {
        int lowY = Integer.MAX_VALUE;
        int highY = Integer.MIN_VALUE;
        for (GuiEventListener child : this.children) {
            if (!(child instanceof Scrollable.Element element)) continue;
            lowY = Math.min(lowY, element.getOriginY());
            highY = Math.max(highY, element.getOriginY() + element.getHeight());
        }
        // Same span rule as getContentWidth, vertically.
        return lowY == Integer.MAX_VALUE ? 0 : highY - lowY;
    }

    public List<? extends GuiEventListener> children() {
        return this.children;
    }

    @Override
    public void mouseMoved(double x, double y) {
        // Every child gets the move, wherever the pointer is.
        this.children().forEach(child -> child.mouseMoved(x, y));
        super.mouseMoved(x, y);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        // A child under the pointer gets the first chance. Otherwise each wheel unit moves 16
        // pixels, subtracted so that a positive (upward) scroll lowers the offset; the event is
        // always reported as handled.
        for (GuiEventListener child : this.children()) if (child.isMouseOver(x, y) && child.mouseScrolled(x, y, scrollX, scrollY)) return true;
        this.horizontalOffset = this.evaluateScrollX(this.horizontalOffset - scrollX * 16.0);
        this.verticalOffset = this.evaluateScrollY(this.verticalOffset - scrollY * 16.0);
        this.applyScroll();
        return true;
    }

    @Override
    public boolean mouseReleased(@NonNull MouseButtonEvent event) {
        for (GuiEventListener child : this.children()) if (child.isMouseOver(event.x(), event.y()) && child.mouseReleased(event)) return true;
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(@NonNull MouseButtonEvent event, double dx, double dy) {
        for (GuiEventListener child : this.children()) if (child.isMouseOver(event.x(), event.y()) && child.mouseDragged(event, dx, dy)) return true;
        // The offset moves one pixel for each pixel of drag, against the drag direction, and the
        // drag is always consumed.
        this.horizontalOffset = this.evaluateScrollX(this.horizontalOffset - dx);
        this.verticalOffset = this.evaluateScrollY(this.verticalOffset - dy);
        this.applyScroll();
        return true;
    }

    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean doubleClick) {
        // Children under the pointer are tried in list order, and the first one to consume the
        // click wins.
        for (GuiEventListener child : this.children()) if (child.isMouseOver(event.x(), event.y()) && child.mouseClicked(event, doubleClick)) return true;
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean keyPressed(@NonNull KeyEvent event) {
        // Keys are not limited to hovered children: each child is offered the event in list order.
        for (GuiEventListener child : this.children()) if (child.keyPressed(event)) return true;
        return super.keyPressed(event);
    }

    @Override
    public boolean keyReleased(@NonNull KeyEvent event) {
        for (GuiEventListener child : this.children()) if (child.keyReleased(event)) return true;
        return super.keyReleased(event);
    }

    @Override
    public boolean charTyped(@NonNull CharacterEvent event) {
        for (GuiEventListener child : this.children()) if (child.charTyped(event)) return true;
        return super.charTyped(event);
    }

    @Override
    public void playDownSound(@NonNull SoundManager soundManager) {

    }
}
