// Stand-in for AXEmojiView's StickerProvider (own code): the source of a sticker view's categories; the app's provider holds them itself.
package com.aghajari.emojiview.sticker;

public interface StickerProvider {
}
