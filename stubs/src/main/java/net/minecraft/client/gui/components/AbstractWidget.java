// Stand-in for the game's base widget: bounds, message, active/visible/focused/hovered state, tooltip, left-click handling.
package net.minecraft.client.gui.components;

import java.time.Duration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    private int x, y;
    protected int width, height;
    protected Component message;
    protected boolean isHovered;
    public boolean active = true;
    public boolean visible = true;
    private boolean focused;
    private @Nullable Tooltip tooltip;
    private Duration tooltipDelay = Duration.ZERO;
    private long hoverStart = -1;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Works out hover from the mouse (inside the bounds and the current clip), then draws when visible; a hovered widget's tooltip is shown once its delay has passed. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        isHovered = visible && graphics.containsPointInScissor(mouseX, mouseY) && getRectangle().containsPoint(mouseX, mouseY);
        if (!visible) return;
        extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
        if (!isHovered() || tooltip == null) {
            hoverStart = -1;
        } else {
            if (hoverStart < 0) hoverStart = System.nanoTime();
            if (System.nanoTime() - hoverStart >= tooltipDelay.toNanos())
                graphics.setTooltipForNextFrame(Minecraft.getInstance().font, tooltip.message(), mouseX, mouseY);
        }
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    /** Left button only: when active, visible and under the mouse, plays the click sound, calls onClick and takes the click. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() != 0 || !isMouseOver(event.x(), event.y())) return false;
        playDownSound(Minecraft.getInstance().getSoundManager());
        onClick(event, doubleClick);
        return true;
    }

    public void onClick(MouseButtonEvent event, boolean doubleClick) {
    }

    /**
     * Empty in this stub; the game plays the button click sound here.
     */
    public void playDownSound(SoundManager soundManager) {
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return isActive() && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean isActive() {
        return visible && active;
    }

    public boolean isHovered() {
        return isHovered;
    }

    public boolean isHoveredOrFocused() {
        return isHovered() || isFocused();
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    public Component getMessage() {
        return message;
    }

    public void setTooltip(@Nullable Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public @Nullable Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltipDelay(Duration delay) {
        this.tooltipDelay = delay;
    }

    public ScreenRectangle getRectangle() {
        return new ScreenRectangle(x, y, width, height);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
