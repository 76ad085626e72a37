// Stand-in for AXEmojiView's RecentEmojiManager (own code): the most emojis the recent tab keeps; the manager sets it on install.
package com.aghajari.emojiview.shared;

public class RecentEmojiManager {
    public static int MAX_RECENTS = 48;
}
