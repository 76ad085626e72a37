// Stand-in for AXEmojiView's SimplePopupAdapter (own code): a PopupListener whose callbacks a screen overrides as needed.
package com.aghajari.emojiview.listener;

public abstract class SimplePopupAdapter implements PopupListener {
    @Override
    public void onDismiss() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onKeyboardOpened(int height) {
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onViewHeightChanged(int height) {
    }
}
