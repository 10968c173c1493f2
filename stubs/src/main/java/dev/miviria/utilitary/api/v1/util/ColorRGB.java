// Stand-in for the utilitary library's ColorRGB: a mutable RGB colour, coded as "#RRGGBB".
package dev.miviria.utilitary.api.v1.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.CodecException;

public final class ColorRGB {
    public static final Codec<ColorRGB> CODEC = Codec.STRING.xmap(text -> {
        if (!text.matches("#[0-9a-fA-F]{6}")) throw new CodecException("Not a #RRGGBB color: " + text);
        return new ColorRGB(Integer.parseInt(text.substring(1), 16));
    }, color -> String.format("#%06X", color.rgb));

    private int rgb;

    public ColorRGB(int rgb) {
        set(rgb);
    }

    public void set(int rgb) {
        this.rgb = rgb & 0xFFFFFF;
    }

    /** ARGB with the alpha (0 to 1) scaled to 0 to 255. */
    public int get(float alpha) {
        return Math.round(Math.clamp(alpha, 0.0f, 1.0f) * 255.0f) << 24 | rgb;
    }
}
