// Stand-in for AXEmojiView's Emoji (own code): one emoji, keyed by its unicode text, with its variants.
package com.aghajari.emojiview.emoji;

import java.util.ArrayList;

public class Emoji {
    public final String key;
    private final ArrayList<Emoji> variants = new ArrayList<>();

    public Emoji(String unicode) {
        this.key = unicode;
    }

    public String getUnicode() {
        return key;
    }

    public ArrayList<Emoji> getVariants() {
        return variants;
    }
}
