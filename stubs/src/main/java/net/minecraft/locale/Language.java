// Stand-in for the game's Language: the en_us strings of the loaded mods.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Language {
    private static final Language INSTANCE = new Language();
    private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private final Map<String, String> strings = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    /** Adds the entries of a lang file's JSON text. */
    public void load(String json) {
        Matcher m = ENTRY.matcher(json);
        while (m.find()) strings.put(m.group(1), m.group(2).replace("\\\"", "\""));
    }

    public String getOrDefault(String key) { return strings.getOrDefault(key, key); }
}
