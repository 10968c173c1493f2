// Stand-in for the game's key event (GLFW key codes: Enter 257, keypad Enter 335, Space 32, Backspace 259, Escape 256).
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
    public boolean isSelection() {
        return key == 257 || key == 32 || key == 335;
    }
}
