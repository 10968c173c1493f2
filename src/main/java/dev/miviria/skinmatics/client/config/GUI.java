/*
 * Holds the colors and avatar-card grid size for the mod's screens in one shared instance. The
 * codec's decoder writes the decoded values into that instance and returns it, so loading replaces
 * its fields rather than producing a new object. Color setters change the current ColorRGB objects
 * in place, while decoding swaps those objects for the decoded ones.
 */
package dev.miviria.skinmatics.client.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.miviria.utilitary.api.v1.util.ColorRGB;

public final class GUI {

    static final GUI INSTANCE = new GUI();

    static final Codec<GUI> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            ColorRGB.CODEC.fieldOf("background").forGetter(GUI::getBackgroundColor),
            ColorRGB.CODEC.fieldOf("foreground").forGetter(GUI::getForegroundColor),
            ColorRGB.CODEC.fieldOf("accent").forGetter(GUI::getAccentColor),
            Codec.INT.fieldOf("horizontalProfiles").forGetter(GUI::getHorizontalProfiles),
            Codec.INT.fieldOf("verticalProfiles").forGetter(GUI::getVerticalProfiles)
    ).apply(inst, GUI::apply));

    /**
     * These defaults apply until a decode replaces them.
     */
    private ColorRGB backgroundColor = new ColorRGB(0x000000);
    private ColorRGB foregroundColor = new ColorRGB(0xFFFFFF);
    private ColorRGB accentColor = new ColorRGB(0xE88A36);
    private int horizontalProfiles = 5;
    private int verticalProfiles = 3;

    private GUI() {
    }

    public void setBackgroundColor(int color) {
        backgroundColor.set(color);
    }

    public void setForegroundColor(int color) {
        foregroundColor.set(color);
    }

    public void setAccentColor(int color) {
        accentColor.set(color);
    }

    /**
     * Sets both grid counts at once with no range check; negative values are clamped only when
     * read.
     */
    public void setProfileFlex(int horizontal, int vertical) {
        horizontalProfiles = horizontal;
        verticalProfiles = vertical;
    }

    public ColorRGB getBackgroundColor() {
        return backgroundColor;
    }

    public ColorRGB getForegroundColor() {
        return foregroundColor;
    }

    public ColorRGB getAccentColor() {
        return accentColor;
    }

    public int getBackground(float alpha) {
        return getBackgroundColor().get(alpha);
    }

    /**
     * Background defaults to half opacity (alpha 0.5), while foreground and accent default to 1.0.
     */
    public int getBackground() {
        return getBackground(0.5f);
    }

    public int getForeground(float alpha) {
        return getForegroundColor().get(alpha);
    }

    public int getForeground() {
        return getForeground(1.0f);
    }

    public int getAccent(float alpha) {
        return getAccentColor().get(alpha);
    }

    public int getAccent() {
        return getAccent(1.0f);
    }

    public int getHorizontalProfiles() {
        // Negative counts read as 0, and because the codec encodes through these getters, a stored
        // -2 is saved as 0.
        return Math.max(horizontalProfiles, 0);
    }

    public int getVerticalProfiles() {
        return Math.max(verticalProfiles, 0);
    }

    /**
     * Mutates INSTANCE instead of building a new GUI, so every holder of the instance sees the
     * loaded values.
     */
    private static GUI apply(
            ColorRGB backgroundColor,
            ColorRGB foregroundColor,
            ColorRGB accentColor,
            int horizontalProfiles,
            int verticalProfiles
    ) {
        INSTANCE.backgroundColor = backgroundColor;
        INSTANCE.foregroundColor = foregroundColor;
        INSTANCE.accentColor = accentColor;
        INSTANCE.horizontalProfiles = horizontalProfiles;
        INSTANCE.verticalProfiles = verticalProfiles;

        return INSTANCE;
    }

}
