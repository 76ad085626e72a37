// Stand-in for AXEmojiView's AXEmojiImageView (own code): one emoji or sticker cell.
package com.aghajari.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AXEmojiImageView extends AppCompatImageView {
    public AXEmojiImageView(Context context) {
        super(context);
    }

    public AXEmojiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
