// Stand-in for the maker's library: an element belonging to a focus group.
package dev.miviria.utilitary.api.v1.client.gui;

import net.minecraft.resources.Identifier;

public interface GroupableElement {
    Identifier getGroup();
}
