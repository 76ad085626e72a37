package emojilistener;

import android.view.View;

import com.aghajari.emojiview.sticker.Sticker;

/**
 * What a sticker page reports to its screen when a sticker is tapped or long-pressed.
 */
public interface SharedPool {
    /** Returns true when the long press was handled. */
    boolean onItemLongClick(View view, Sticker pageSpec, boolean flag);

    void onStickerClick(View view, Sticker pageSpec, boolean flag);
}
