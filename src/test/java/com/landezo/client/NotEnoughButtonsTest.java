/*
 * Drives the mod through Minecraft.act text actions on a 480 by 270 GUI-scaled screen. The tests
 * check loading, the edit toggle, sending, and the add, change and delete form. Each test starts
 * with edit mode off, no config file, and a map holding only "Hi"/"hello" at cell 1,0. Because
 * every new Minecraft reruns the client entrypoint, constructing one reloads the file.
 */
package com.landezo.client;

import static com.landezo.client.NotEnoughButtonsClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import org.junit.jupiter.api.*;

// Cells 0,0, 1,0, toggle: 30 11, 90 11, 450 11. Form: fields 150 95, 150 135; Save 140 170; Delete, Cancel 250 170.
class NotEnoughButtonsTest {
    static final Path FILE = Path.of("config/not-enough-buttons.json");
    Minecraft game;

    @BeforeEach
    void start() throws Exception {
        editMode = false;
        customButtons.clear();
        Files.deleteIfExists(FILE);
        game = new Minecraft();
        // Added after the constructor has run the loader, which finds no file, so this is the only
        // button.
        customButtons.put("1,0", new ButtonData("Hi", "hello"));
    }

    String act(String... actions) {
        String screen = "";
        for (String action : actions) screen = game.act(action);
        return screen;
    }

    String edit(String... actions) {
        editMode = true;
        game.act("chat");
        return act(actions);
    }

    @Test
    void savedButtonsLoadAtStartUnlessUnreadable() throws Exception {
        saveButtons();
        customButtons.clear();
        new Minecraft();
        assertEquals("hello", customButtons.get("1,0").command);
        // Unparseable JSON must be caught by the loader: the constructor does not throw and the
        // map stays empty.
        Files.writeString(FILE, "not json{");
        customButtons.clear();
        new Minecraft();
        assertTrue(customButtons.isEmpty());
    }

    @Test
    void toggleSwitchesEditModeAndLabel() {
        assertTrue(act("chat", "click 450 11").contains("Edit: ON"));
        assertTrue(act("click 450 11").contains("Edit: OFF"));
    }

    @Test
    void buttonSendsCommandOrChatAndClosesChat() {
        customButtons.put("0,0", new ButtonData("Home", "/home"));
        // Expects "/home" to go out as command "home", without its slash, and the slashless
        // "hello" to go out as chat.
        assertEquals("screen: none", act("chat", "click 30 11"));
        act("chat", "click 90 11");
        assertEquals(List.of("sent command: home", "sent chat: hello"), game.player.connection.sent);
    }

    @Test
    void plusMarksOnlyEmptyCellsInGrid() {
        assertTrue(edit("move 30 11").contains("\"+\""));
        // 90 11 is the filled cell 1,0 and 450 11 is the toggle; 479 300 lies below the 270-high
        // screen.
        for (String move : List.of("move 90 11", "move 450 11", "move 479 300")) assertFalse(act(move).contains("\"+\""));
    }

    @Test
    void rightClickOrToggleCellOpensNoForm() {
        // A right click (button 1) on an empty cell and a click on the toggle must both leave the
        // chat screen open rather than the form.
        edit("click 30 11 1", "click 450 11");
        assertInstanceOf(ChatScreen.class, game.gui.screen);
    }

    @Test
    void saveAddsTrimmedButtonAndWritesFile() throws Exception {
        // " Home " and "/home " are typed with spaces, which saving must trim.
        String chat = edit("click 30 11", "click 150 95", "type  Home ", "click 150 135", "type /home ", "click 140 170");
        assertTrue(chat.contains("text \"Home\" at 1,1"));
        assertEquals("/home", customButtons.get("0,0").command);
        assertTrue(Files.readString(FILE).contains("\"0,0\":{\"label\":\"Home\""));
    }

    @Test
    void saveChangesExistingButton() {
        assertTrue(edit("click 90 11").contains("text \"Hi\" at 140,90"));
        act("click 150 95", "type !", "click 140 170");
        assertEquals("Hi!", customButtons.get("1,0").label);
    }

    @Test
    void deleteRemovesButtonAndWritesFile() throws Exception {
        edit("click 90 11", "click 250 170");
        assertTrue(customButtons.isEmpty());
        assertEquals("{}", Files.readString(FILE));
    }

    @Test
    void cancelEscapeAndBlankFieldsChangeNothing() {
        edit();
        // Each row gives the label typed and the way out: Cancel, Escape, or Save with a blank
        // label. Every one must return to chat without adding or writing anything.
        for (String[] leave : new String[][] {{"A", "click 250 170"}, {"A", "esc"}, {"  ", "click 140 170"}}) {
            act("click 30 11", "click 150 95", "type " + leave[0], "click 150 135", "type /a", leave[1]);
            assertInstanceOf(ChatScreen.class, game.gui.screen);
        }
        assertEquals(1, customButtons.size());
        assertFalse(Files.exists(FILE));
    }
}
