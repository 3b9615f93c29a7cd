// Stand-in for the game's font: each character 6 pixels wide, lines 9 high.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;
    /**
     * Fixed 6 per character; the game's font varies by glyph.
     */
    public int width(String text) { return 6 * text.length(); }
}
