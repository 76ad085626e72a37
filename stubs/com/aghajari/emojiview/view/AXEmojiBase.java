// Stand-in for AXEmojiView's AXEmojiBase (own code): a page of the emoji keyboard, bound to the text box it types into.
package com.aghajari.emojiview.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

public class AXEmojiBase extends FrameLayout {
    protected EditText editText;
    protected AXEmojiPopupLayout popupInterface;

    public AXEmojiBase(Context context) {
        super(context);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setPopupInterface(AXEmojiPopupLayout popupInterface) {
        this.popupInterface = popupInterface;
    }
}
