// Stand-in for AXEmojiView's EmojiCategory (own code): one tab of emojis.
package com.aghajari.emojiview.emoji;

public interface EmojiCategory {
    Emoji[] getEmojis();

    String getTitle();
}
