// Stand-in for the game's packed ARGB colour helpers.
package net.minecraft.util;

public final class ARGB {
    public static int color(int alpha, int rgb) {
        return alpha << 24 | rgb & 0xFFFFFF;
    }

    public static int color(float alpha, int rgb) {
        return color(Math.round(alpha * 255.0f), rgb);
    }

    /** Multiplies each channel, as 0..255 fractions. */
    public static int multiply(int a, int b) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            result |= ((a >>> shift & 0xFF) * (b >>> shift & 0xFF) / 255) << shift;
        }
        return result;
    }
}
