// Stand-in for the game's button and its builder.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public interface OnPress { void onPress(Button button); }
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
    /**
     * Returns the button itself, where the game returns a separate Button.Builder.
     */
    public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }
    public Button build() { return this; }

    public Button bounds(int x, int y, int width, int height) {
        this.x = x; this.y = y; this.width = width; this.height = height;
        return this;
    }
    public void onClick() { onPress.onPress(this); }
}
