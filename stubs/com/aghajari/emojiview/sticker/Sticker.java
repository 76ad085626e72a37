// Stand-in for AXEmojiView's Sticker (own code): one sticker of a category, carrying the app's sticker data.
package com.aghajari.emojiview.sticker;

public class Sticker<T> {
    public final T data;

    public Sticker(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
