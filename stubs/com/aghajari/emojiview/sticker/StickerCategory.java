// Stand-in for AXEmojiView's StickerCategory (own code): a tab of stickers.
package com.aghajari.emojiview.sticker;

public interface StickerCategory {
    Sticker[] getStickers();
}
