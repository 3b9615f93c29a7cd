// Stand-in for the game's mouse handler, in window pixels.
package net.minecraft.client;

public class MouseHandler {
    double x, y;
    public double xpos() { return x; }
    public double ypos() { return y; }
}
