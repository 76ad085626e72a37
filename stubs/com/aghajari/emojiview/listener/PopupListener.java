// Stand-in for AXEmojiView's PopupListener (own code): what an emoji popup reports to its screen.
package com.aghajari.emojiview.listener;

public interface PopupListener {
    void onDismiss();

    void onShow();

    void onKeyboardOpened(int height);

    void onKeyboardClosed();

    void onViewHeightChanged(int height);
}
