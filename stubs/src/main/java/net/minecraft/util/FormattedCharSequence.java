// Stand-in for the game's formatted character sequence: one wrapped line of plain text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
    @Override
    public String toString() {
        return text;
    }
}
