// Stand-in for the game client: runs the client entrypoints; main reads actions as lines.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.impl.LoaderAgent;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public final LocalPlayer player = new LocalPlayer();
    public final Gui gui = new Gui(this);
    public final MouseHandler mouseHandler = new MouseHandler();
    private final Window window = new Window();

    public Window getWindow() { return window; }

    /**
     * In the game, Fabric Loader runs client entrypoints once at launch; here each new Minecraft
     * runs them all again.
     */
    public Minecraft() throws Exception {
        for (String entrypoint : LoaderAgent.CLIENT_ENTRYPOINTS) {
            ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        }
    }

    public String act(String line) {
        String[] words = line.split(" ");
        Screen screen = gui.screen;
        if (line.equals("chat")) gui.setScreen(new ChatScreen());
        else if (line.startsWith("type ")) { if (screen != null) screen.charTyped(line.substring(5)); }
        else if (line.equals("esc")) { if (screen != null) screen.onClose(); }
        else if (line.matches("(move|click) \\d+ \\d+( \\d)?")) {
            int x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]);
            mouseHandler.x = 2 * x;
            mouseHandler.y = 2 * y;
            if (words[0].equals("click") && screen != null) screen.mouseClicked(new MouseButtonEvent(x, y, words.length > 3 ? Integer.parseInt(words[3]) : 0), false);
        } else return "actions: chat, move X Y, click X Y [BUTTON], type TEXT, esc";
        if (gui.screen == null) return "screen: none";
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        gui.screen.extractRenderState(graphics, (int) mouseHandler.x / 2, (int) mouseHandler.y / 2, 0);
        return "screen: " + gui.screen.title.getString() + graphics.out;
    }

    public static void main(String[] args) throws Exception {
        Minecraft minecraft = new Minecraft();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) System.out.println(minecraft.act(line));
    }
}
