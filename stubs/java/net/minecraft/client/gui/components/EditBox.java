// Stand-in for the game's text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { this.x = x; this.y = y; this.width = width; this.height = height; }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setHint(Component hint) { this.hint = hint; }
    public void setValue(String value) { this.value = value.length() > maxLength ? value.substring(0, maxLength) : value; }
    public String getValue() { return value; }
    /**
     * Appends at the end, with no cursor or character filter, unlike the game's field.
     */
    public void charTyped(String text) { if (focused) setValue(value + text); }
    public void extractRenderState(GuiGraphicsExtractor graphics) { graphics.text(null, value.isEmpty() ? hint.getString() : value, x, y, -1); }
}
