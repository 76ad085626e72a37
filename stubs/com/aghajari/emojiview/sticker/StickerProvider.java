// Stand-in for AXEmojiView's StickerProvider (own code): the source of a sticker view's categories.
package com.aghajari.emojiview.sticker;

public interface StickerProvider {
    StickerCategory[] getCategories();
}
