// Stand-in for AXEmojiView's AXEmojiPopupLayout (own code): a panel under the text box that shows the emoji keyboard in place of the soft keyboard.
package com.aghajari.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.aghajari.emojiview.listener.PopupListener;

public class AXEmojiPopupLayout extends FrameLayout {
    private AXEmojiBase content;
    private PopupListener listener;
    private boolean showing;

    public AXEmojiPopupLayout(Context context) {
        super(context);
    }

    public AXEmojiPopupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the keyboard view in this layout, hidden until show(). */
    public void initPopupView(AXEmojiBase content) {
        this.content = content;
        content.setPopupInterface(this);
        removeAllViews();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
        showing = false;
    }

    public void setPopupListener(PopupListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (content == null || showing) {
            return;
        }
        if (content.getEditText() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(content.getEditText().getWindowToken(), 0);
        }
        setVisibility(View.VISIBLE);
        showing = true;
        if (listener != null) {
            listener.onShow();
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        setVisibility(View.GONE);
        showing = false;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void toggle() {
        if (showing) {
            dismiss();
        } else {
            show();
        }
    }

    /** Closes the panel; true when it was open, so the screen does not go back. */
    public boolean onBackPressed() {
        if (!showing) {
            return false;
        }
        dismiss();
        return true;
    }
}
