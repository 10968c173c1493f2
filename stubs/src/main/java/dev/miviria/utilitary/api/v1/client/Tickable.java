// Stand-in for the maker's library: something a screen ticks while it asks to be.
package dev.miviria.utilitary.api.v1.client;

public interface Tickable {
    boolean shouldTick();

    void tick();
}
