// Stand-in for the game's sound manager; nothing is played.
package net.minecraft.client.sounds;

public class SoundManager {
}
