// Stand-in for the game's screen: children, renderables, focus, init at a size, and input dispatch as the game does it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    public final List<Renderable> renderables = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();
    private @Nullable GuiEventListener focused;
    private boolean initialized;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /** Called by Minecraft.setScreen: takes the size, then runs init() the first time and repositionElements() after. */
    public void init(int width, int height) {
        minecraft = Minecraft.getInstance();
        font = minecraft.font;
        this.width = width;
        this.height = height;
        if (initialized) repositionElements();
        else init();
        initialized = true;
    }

    public void init() {
    }

    /** Rebuilds the widgets: drops them and the focus, then runs init() again. */
    public void repositionElements() {
        children.clear();
        renderables.clear();
        setFocused(null);
        init();
    }

    public void tick() {
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    public List<? extends GuiEventListener> children() {
        return children;
    }

    public <T extends GuiEventListener> T addWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return addWidget(widget);
    }

    public void setFocused(@Nullable GuiEventListener listener) {
        if (focused != null && focused != listener) focused.setFocused(false);
        if (listener != null) listener.setFocused(true);
        focused = listener;
    }

    public @Nullable GuiEventListener getFocused() {
        return focused;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : renderables) renderable.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /** The first child under the mouse that takes the click gets it and is focused. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (GuiEventListener child : children) {
            if (child.isMouseOver(event.x(), event.y()) && child.mouseClicked(event, doubleClick)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return getFocused() != null && getFocused().mouseReleased(event);
    }

    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        // The game's screens pass a drag to the focused element only while it is dragging with the
        // left button; this stub passes every drag to the focused element.
        return getFocused() != null && getFocused().mouseDragged(event, dx, dy);
    }

    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        for (GuiEventListener child : children) if (child.isMouseOver(x, y) && child.mouseScrolled(x, y, scrollX, scrollY)) return true;
        return false;
    }

    /** Escape (256) closes the screen; other keys go to the focused element. */
    public boolean keyPressed(KeyEvent event) {
        // The game's Screen closes on Escape only when shouldCloseOnEsc allows it, and moves focus
        // with Tab and the arrow keys; this stub always closes on Escape and has no key
        // navigation.
        if (event.key() == 256) {
            onClose();
            return true;
        }
        return getFocused() != null && getFocused().keyPressed(event);
    }

    public boolean charTyped(CharacterEvent event) {
        return getFocused() != null && getFocused().charTyped(event);
    }
}
