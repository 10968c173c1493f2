/*
 * Gives the mod's screens default shortcuts to the config singleton, the client and the configured
 * GUI colours, plus the entry point that opens the avatar screen.
 */
package dev.miviria.skinmatics.client.gui;

import dev.miviria.skinmatics.client.config.SkinmaticsConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public interface SkinmaticsGui {
    /**
     * Each call reads the current config instance, so colour changes in the config apply on the
     * next call.
     */
    default SkinmaticsConfig config() {
        return SkinmaticsConfig.getInstance();
    }

    default Minecraft minecraft() {
        return Minecraft.getInstance();
    }

    default int backgroundColor(float alpha) {
        return config().getGui().getBackground(alpha);
    }

    /**
     * The no-argument variants fix the alpha: half for the background, full for the foreground and
     * the accent.
     */
    default int backgroundColor() {
        return config().getGui().getBackground(0.5f);
    }

    default int foregroundColor(float alpha) {
        return config().getGui().getForeground(alpha);
    }

    default int foregroundColor() {
        return config().getGui().getForeground(1.0f);
    }

    default int accentColor(float alpha) {
        return config().getGui().getAccent(alpha);
    }

    default int accentColor() {
        return config().getGui().getAccent(1.0f);
    }

    /**
     * Every opening starts at the avatar list, with parent as the screen to return to.
     */
    static Screen openScreen(Screen parent) {
        return new AvatarScreen(parent);
    }
}
