// Stand-in for the game's widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    protected int x, y, width, height;
    protected Component message;
    protected boolean focused;

    public void setFocused(boolean focused) { this.focused = focused; }
    public void setMessage(Component message) { this.message = message; }
    /**
     * Skips the game widget's active and visible checks.
     */
    public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    public void onClick() {}
    public void charTyped(String text) {}
    public void extractRenderState(GuiGraphicsExtractor graphics) { graphics.text(null, message, x, y, -1); }
}
