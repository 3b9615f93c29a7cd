// Stand-in for the game's drawing: each draw a line; no text of alpha 0.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public final StringBuilder out = new StringBuilder();

    /**
     * Draws nothing; fill only records its corners and ignores the colour.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) { out.append(String.format("%nfill %d,%d to %d,%d", x1, y1, x2, y2)); }
    public void text(Font font, Component text, int x, int y, int color) { text(font, text.getString(), x, y, color); }
    public void centeredText(Font font, Component text, int x, int y, int color) { text(font, text, x - font.width(text.getString()) / 2, y, color); }

    public void text(Font font, String text, int x, int y, int color) {
        if (color >>> 24 != 0) out.append(String.format("%ntext \"%s\" at %d,%d", text, x, y));
    }
}
