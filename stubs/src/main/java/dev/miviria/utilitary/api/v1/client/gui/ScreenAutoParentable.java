// Stand-in for the maker's library: a widget that learns the screen it is added to.
package dev.miviria.utilitary.api.v1.client.gui;

import net.minecraft.client.gui.screens.Screen;

import org.jspecify.annotations.Nullable;

public interface ScreenAutoParentable {
    @Nullable Screen getParent();

    void setParent(Screen parent);
}
