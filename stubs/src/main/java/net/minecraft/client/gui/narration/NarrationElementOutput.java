// Stand-in for the game's narration output; nothing is narrated.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
