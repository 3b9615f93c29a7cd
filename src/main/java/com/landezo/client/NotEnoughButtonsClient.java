/*
 * Keeps the chat buttons in one static map keyed by grid cell written "x,y" and stores the map as
 * JSON in the config folder. onInitializeClient merges the file into the map at client start, and
 * saveButtons overwrites the file with the whole map. Both print any failure to standard error and
 * carry on, and a failed load leaves the map as it was.
 */
package com.landezo.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Client entrypoint: loads the chat buttons, kept by grid cell "x,y", and saves them.
 */
public class NotEnoughButtonsClient implements ClientModInitializer {

    public static final Map<String, ButtonData> customButtons = new HashMap<>();
    public static boolean editMode;
    private static final Gson GSON = new Gson();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("not-enough-buttons.json");

    @Override
    public void onInitializeClient() {
        if (!Files.exists(FILE)) return;
        try {
            Map<String, ButtonData> loaded = GSON.fromJson(Files.readString(FILE), new TypeToken<Map<String, ButtonData>>() {}.getType());
            // Gson gives null for an empty file. Entries from the file replace entries with the
            // same key already in the map.
            if (loaded != null) customButtons.putAll(loaded);
        } catch (IOException | JsonParseException e) {
            System.err.println("Could not load " + FILE + ": " + e);
        }
    }

    public static void saveButtons() {
        try {
            // The config folder may not exist before the first save.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(customButtons));
        } catch (IOException e) {
            System.err.println("Could not save " + FILE + ": " + e);
        }
    }

    public static class ButtonData {
        public final String label;
        public final String command;

        public ButtonData(String label, String command) {
            this.label = label;
            this.command = command;
        }
    }
}
