// Stand-in for AXEmojiView's EmojiProvider (own code): supplies the emoji categories the manager indexes.
package com.aghajari.emojiview.emoji;

public interface EmojiProvider {
    EmojiCategory[] getCategories();
}
