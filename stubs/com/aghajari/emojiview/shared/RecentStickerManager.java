// Stand-in for AXEmojiView's RecentStickerManager (own code): the most stickers the recent tab keeps (three rows of the sticker grid); the manager sets it on install.
package com.aghajari.emojiview.shared;

public class RecentStickerManager {
    public static int MAX_RECENTS;
}
