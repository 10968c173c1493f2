// Stand-in for the maker's library: a screen keeping one focused element per focus group, ticking and parenting its widgets.
package dev.miviria.utilitary.api.v1.client.gui;

import dev.miviria.utilitary.api.v1.client.Tickable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class MultiFocusScreen extends Screen {
    public static final Identifier DEFAULT_GROUP = Identifier.fromNamespaceAndPath("utilitary", "default");
    private final Map<Identifier, GuiEventListener> focusByGroup = new HashMap<>();
    private @Nullable GuiEventListener lastFocused;

    protected MultiFocusScreen(Component title) {
        super(title);
    }

    /**
     * Focuses the element in its group (GroupableElement.getGroup(), else DEFAULT_GROUP), unfocusing only that
     * group's previous element; a Focusable that is not focusable is ignored; null unfocuses every group.
     */
    @Override
    public void setFocused(@Nullable GuiEventListener listener) {
        if (listener == null) {
            focusByGroup.values().forEach(each -> each.setFocused(false));
            focusByGroup.clear();
            lastFocused = null;
            return;
        }
        if (listener instanceof Focusable focusable && !focusable.isFocusable()) return;
        Identifier group = listener instanceof GroupableElement groupable ? groupable.getGroup() : DEFAULT_GROUP;
        GuiEventListener previous = focusByGroup.put(group, listener);
        if (previous != null && previous != listener) previous.setFocused(false);
        listener.setFocused(true);
        lastFocused = listener;
    }

    /** The element focused most recently (keys, characters, releases and drags go to it). */
    @Override
    public @Nullable GuiEventListener getFocused() {
        return lastFocused;
    }

    @Override
    public void tick() {
        for (GuiEventListener child : List.copyOf(children())) if (child instanceof Tickable tickable && tickable.shouldTick()) tickable.tick();
    }

    @Override
    public <T extends GuiEventListener> T addWidget(T widget) {
        if (widget instanceof ScreenAutoParentable parentable) parentable.setParent(this);
        return super.addWidget(widget);
    }
}
