// Stand-in for the game's screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Screen {
    public final Component title;
    protected Minecraft minecraft;
    protected final Font font = new Font();
    public int width, height;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }
    protected void init() {}
    protected void addRenderableWidget(AbstractWidget widget) { widgets.add(widget); }
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) { widgets.forEach(widget -> widget.extractRenderState(graphics)); }
    public void charTyped(String text) { widgets.forEach(widget -> widget.charTyped(text)); }
    public void onClose() { minecraft.gui.setScreen(null); }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft; this.width = width; this.height = height;
        widgets.clear();
        init();
    }

    /**
     * Only left clicks reach widgets here, and the first widget under the pointer gets focus and
     * onClick. The game instead passes the event to each child's own mouseClicked.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (AbstractWidget widget : widgets) {
            if (event.button() == 0 && widget.isMouseOver(event.x(), event.y())) {
                widgets.forEach(other -> other.setFocused(other == widget));
                widget.onClick();
                return true;
            }
        }
        return false;
    }
}
