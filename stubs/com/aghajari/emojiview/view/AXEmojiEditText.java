// Stand-in for AXEmojiView's AXEmojiEditText (own code): the message box the emoji keyboard types into.
package com.aghajari.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class AXEmojiEditText extends AppCompatEditText {
    /** Told the whole text after every change, typed or put in by the emoji keyboard. */
    public interface OnInputEmojiListener {
        void onInputEmoji(CharSequence text);
    }

    private OnInputEmojiListener onInputEmojiListener;

    public AXEmojiEditText(Context context) {
        super(context);
    }

    public AXEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AXEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inserts the emoji at the cursor, replacing the selection. */
    public void input(String emoji) {
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        if (getText() != null) {
            getText().replace(Math.min(start, end), Math.max(start, end), emoji);
        }
    }

    public void setOnInputEmojiListener(OnInputEmojiListener listener) {
        onInputEmojiListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the TextView constructor too, before the listener field is set.
        if (onInputEmojiListener != null) {
            onInputEmojiListener.onInputEmoji(text);
        }
    }
}
