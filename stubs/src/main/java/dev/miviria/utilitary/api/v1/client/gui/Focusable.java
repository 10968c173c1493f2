// Stand-in for the maker's library: an element that may refuse focus.
package dev.miviria.utilitary.api.v1.client.gui;

public interface Focusable {
    boolean isFocusable();
}
