// Stand-in for the game's MutableComponent: a translation key and an optional colour.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private Integer color;

    MutableComponent(String key) {
        this.key = key;
    }

    public MutableComponent withColor(int color) {
        this.color = color;
        return this;
    }

    @Override public String getString() { return Language.getInstance().getOrDefault(key); }
    /**
     * Gives the translated text and hex colour, unlike the game, which prints the key and style.
     */
    @Override public String toString() { return color == null ? getString() : getString() + String.format(" #%06X", color); }
}
