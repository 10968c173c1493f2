// Stand-in for the maker's library: scrollable elements, containers with clamped scroll, and scroll directions.
package dev.miviria.utilitary.api.v1.client.gui;

import net.minecraft.client.gui.components.AbstractWidget;

public interface Scrollable {
    enum ScrollDirection {
        NONE, HORIZONTAL, VERTICAL, BOTH;

        /** Whether the two directions share an axis (NONE shares none). */
        public boolean canScrollWith(ScrollDirection other) {
            return (ordinal() & other.ordinal()) != 0;
        }
    }

    interface Element {
        int getOriginX();

        int getOriginY();

        int getWidth();

        int getHeight();

        boolean canScroll(ScrollDirection direction);

        /** A widget moves to its origin less the container's scroll, on each axis it can scroll along. */
        default void applyScroll(Container container) {
            if (this instanceof AbstractWidget widget) {
                widget.setX(getOriginX() - (canScroll(ScrollDirection.HORIZONTAL) ? (int) container.getScrollX() : 0));
                widget.setY(getOriginY() - (canScroll(ScrollDirection.VERTICAL) ? (int) container.getScrollY() : 0));
            }
        }
    }

    interface Container {
        double getScrollX();

        double getScrollY();

        int getContentWidth();

        int getContentHeight();

        int getWidth();

        int getHeight();

        /** Clamped to [0, max(0, content width - width)]. */
        default double evaluateScrollX(double scrollX) {
            return Math.clamp(scrollX, 0.0, Math.max(0, getContentWidth() - getWidth()));
        }

        /** Clamped to [0, max(0, content height - height)]. */
        default double evaluateScrollY(double scrollY) {
            return Math.clamp(scrollY, 0.0, Math.max(0, getContentHeight() - getHeight()));
        }
    }
}
