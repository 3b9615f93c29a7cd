// Stand-in for the game's chat screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public ChatScreen() { super(Component.literal("Chat")); }
    /**
     * Adds no chat input box, unlike the game's chat screen.
     */
    protected void init() { super.init(); }
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) { super.extractRenderState(graphics, mouseX, mouseY, delta); }
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return super.mouseClicked(event, doubleClick); }
}
