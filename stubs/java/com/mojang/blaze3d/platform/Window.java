// Stand-in for the game's window: 960 by 540 pixels at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed here; in the game these follow the real window size.
     */
    public int getWidth() { return 960; }
    public int getHeight() { return 540; }
    public int getGuiScaledWidth() { return 480; }
    public int getGuiScaledHeight() { return 270; }
}
