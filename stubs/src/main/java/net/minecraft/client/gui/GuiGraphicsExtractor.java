// Stand-in for the game's GUI render-state extractor: records every call as an Element instead of drawing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

public class GuiGraphicsExtractor {
    /**
     * One recorded call. kind: fill, hline, outline, text, tooltip, blit, entity, scissor, scissor_end.
     * Bounds are x0,y0 inclusive to x1,y1 exclusive; clip is the scissor active at the call (null: none).
     * extra: the Component/FormattedCharSequence for texts, float[]{u0, v0, u1, v1} for blits, an EntityDraw for entities.
     */
    public record Element(String kind, int x0, int y0, int x1, int y1, int color, @Nullable String text,
                          @Nullable Identifier texture, @Nullable ScreenRectangle clip, @Nullable Object extra) {
        public String describe() {
            String at = " at " + x0 + "," + y0, size = " " + (x1 - x0) + "x" + (y1 - y0);
            return switch (kind) {
                case "text", "tooltip" -> kind + " \"" + text + "\"" + at;
                case "blit" -> "blit " + texture + at + size;
                case "entity" -> "entity " + ((EntityDraw) extra).state().getClass().getSimpleName() + at + size + " scale " + ((EntityDraw) extra).scale();
                case "scissor" -> kind + at + size;
                case "scissor_end" -> kind;
                default -> kind + at + size + String.format(" #%08X", color);
            };
        }

        @Override
        public String toString() {
            return describe();
        }
    }

    public record EntityDraw(EntityRenderState state, float scale, Vector3f translation, Quaternionf rotation, @Nullable Quaternionf cameraRotation) {
    }

    public final ScissorStack scissorStack = new ScissorStack();
    private final List<Element> elements = new ArrayList<>();
    private final int guiWidth, guiHeight;
    private @Nullable Element tooltip;

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    /** Everything recorded, in call order; the frame's tooltip (if any) comes last. */
    public List<Element> elements() {
        List<Element> all = new ArrayList<>(elements);
        if (tooltip != null) all.add(tooltip);
        return all;
    }

    public int guiWidth() {
        return guiWidth;
    }

    public int guiHeight() {
        return guiHeight;
    }

    private void add(String kind, int x0, int y0, int x1, int y1, int color, @Nullable String text, @Nullable Identifier texture, @Nullable Object extra) {
        elements.add(new Element(kind, x0, y0, x1, y1, color, text, texture, scissorStack.peek(), extra));
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        add("fill", Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1), color, null, null, null);
    }

    public void horizontalLine(int x0, int x1, int y, int color) {
        add("hline", Math.min(x0, x1), y, Math.max(x0, x1) + 1, y + 1, color, null, null, null);
    }

    public void outline(int x, int y, int width, int height, int color) {
        add("outline", x, y, x + width, y + height, color, null, null, null);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        add("text", x, y, x + font.width(text), y + font.lineHeight, color, text.getString(), null, text);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color) {
        add("text", x, y, x + font.width(text.text()), y + font.lineHeight, color, text.text(), null, text);
    }

    public void centeredText(Font font, Component text, int centerX, int y, int color) {
        text(font, text, centerX - font.width(text) / 2, y, color);
    }

    /** Records a tooltip shown at the end of the frame; a later call replaces an earlier one. */
    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        tooltip = new Element("tooltip", x, y, x + font.width(text), y + font.lineHeight, -1, text.getString(), null, null, text);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int uWidth, int vHeight, int textureWidth, int textureHeight, int color) {
        add("blit", x, y, x + width, y + height, color, null, texture,
            new float[]{u / textureWidth, v / textureHeight, (u + uWidth) / textureWidth, (v + vHeight) / textureHeight});
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, uWidth, vHeight, textureWidth, textureHeight, -1);
    }

    public void innerBlit(RenderPipeline pipeline, Identifier texture, int x0, int x1, int y0, int y1,
                          float u0, float u1, float v0, float v1, int color) {
        add("blit", x0, y0, x1, y1, color, null, texture, new float[]{u0, v0, u1, v1});
    }

    public void entity(EntityRenderState state, float scale, Vector3f translation, Quaternionf rotation,
                       @Nullable Quaternionf cameraRotation, int x0, int y0, int x1, int y1) {
        add("entity", x0, y0, x1, y1, 0, null, null, new EntityDraw(state, scale, translation, rotation, cameraRotation));
    }

    public void enableScissor(int x0, int y0, int x1, int y1) {
        scissorStack.push(new ScreenRectangle(x0, y0, x1 - x0, y1 - y0));
    }

    public void disableScissor() {
        scissorStack.pop();
    }

    /** Whether a point lies inside the current clip (always, with none). */
    public boolean containsPointInScissor(int x, int y) {
        ScreenRectangle clip = scissorStack.peek();
        return clip == null || clip.containsPoint(x, y);
    }

    /** Nested clip regions; each push is intersected with the one below it. */
    public class ScissorStack {
        private final Deque<ScreenRectangle> stack = new ArrayDeque<>();

        public void push(ScreenRectangle rect) {
            ScreenRectangle clip = stack.isEmpty() ? rect : stack.peek().intersection(rect);
            stack.push(clip);
            add("scissor", clip.left(), clip.top(), clip.left() + clip.width(), clip.top() + clip.height(), 0, null, null, null);
        }

        public void pop() {
            // An empty stack throws NoSuchElementException here, where the game throws
            // IllegalStateException.
            stack.pop();
            add("scissor_end", 0, 0, 0, 0, 0, null, null, null);
        }

        public @Nullable ScreenRectangle peek() {
            return stack.peek();
        }
    }
}
