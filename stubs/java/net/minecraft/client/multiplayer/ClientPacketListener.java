// Stand-in for the game's server connection: prints and keeps what it sends.
package net.minecraft.client.multiplayer;

import java.util.*;

public class ClientPacketListener {
    public final List<String> sent = new ArrayList<>();

    public void sendCommand(String command) { send("sent command: " + command); }
    public void sendChat(String message) { send("sent chat: " + message); }
    private void send(String line) { System.out.println(line); sent.add(line); }
}
