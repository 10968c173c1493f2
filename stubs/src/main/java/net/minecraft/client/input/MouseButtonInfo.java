// Stand-in for the game's mouse button info (button 0 is the left button).
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {
}
