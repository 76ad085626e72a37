// Stand-in for AXEmojiView's StickerCategory (own code): a tab of stickers; the app's categories hold their stickers themselves.
package com.aghajari.emojiview.sticker;

public interface StickerCategory {
}
