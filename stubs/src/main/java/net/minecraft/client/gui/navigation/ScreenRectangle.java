// Stand-in for the game's screen rectangle (a widget's area or a clip region).
package net.minecraft.client.gui.navigation;

public record ScreenRectangle(int left, int top, int width, int height) {
    public ScreenRectangle intersection(ScreenRectangle other) {
        int x0 = Math.max(left, other.left), y0 = Math.max(top, other.top);
        int x1 = Math.min(left + width, other.left + other.width), y1 = Math.min(top + height, other.top + other.height);
        // Disjoint rectangles give a zero-size rectangle here, but the game returns null.
        return new ScreenRectangle(x0, y0, Math.max(0, x1 - x0), Math.max(0, y1 - y0));
    }

    public boolean containsPoint(int x, int y) {
        return x >= left && x < left + width && y >= top && y < top + height;
    }
}
