// Stand-in for the game's text component.
package net.minecraft.network.chat;

import java.util.*;

public record Component(String text, Object[] args) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    public String getString() {
        String format = args == null ? null : LANGUAGE.get(text);
        // Fills arguments with String.format, not the game's own formatter.
        return format == null ? text : String.format(format, args);
    }
}
