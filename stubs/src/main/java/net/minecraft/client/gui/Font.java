// Stand-in for the game's font: every glyph is 6 px wide, lines are 9 px high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int GLYPH_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    /** Greedy word wrap at spaces (and at '\n'); a word wider than the line is broken between glyphs. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        int max = Math.max(1, maxWidth / GLYPH_WIDTH);
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                if (!line.isEmpty() && line.length() + 1 + word.length() > max) {
                    lines.add(new FormattedCharSequence(line.toString()));
                    line.setLength(0);
                } else if (!line.isEmpty()) {
                    line.append(' ');
                }
                while (word.length() > max) {
                    lines.add(new FormattedCharSequence(word.substring(0, max)));
                    word = word.substring(max);
                }
                line.append(word);
            }
            lines.add(new FormattedCharSequence(line.toString()));
        }
        return lines;
    }
}
