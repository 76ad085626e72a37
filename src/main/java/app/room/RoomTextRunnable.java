/*
 * A Runnable carrying a position and an index. Index 0 asks the activity to update its live layout
 * for that position, with false as the second argument. Any other index ends keyboard composition
 * in the comment input and moves its cursor to the position, clamped to the text length.
 */
package app.room;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.databinding.LiveRoomLayoutBinding;

public final class RoomTextRunnable implements Runnable {
    public final int index;
    public final RoomActivity activity;
    public final int position;

    public RoomTextRunnable(int position, int index, RoomActivity roomActivity) {
        this.index = index;
        this.activity = roomActivity;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                RoomActivity.Companion companion = RoomActivity.Companion;
                this.activity.updateLiveLayout(this.position, false);
                return;
            default:
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                EditText editText = ((LiveRoomLayoutBinding) this.activity.getViewBinding()).inputText;
                // Composition is finished and its spans removed before the cursor moves, so the
                // selection is set on plain committed text.
                new BaseInputConnection(editText, true).finishComposingText();
                Editable text = ((LiveRoomLayoutBinding) this.activity.getViewBinding()).inputText.getText();
                if (text != null) {
                    BaseInputConnection.removeComposingSpans(text);
                    int length = text.length();
                    int selection = this.position;
                    // Clamping keeps the cursor inside the text: position 10 on a 4-character text
                    // becomes 4, and a position equal to the length stays at the end.
                    if (length <= selection) {
                        selection = text.length();
                    }
                    Selection.setSelection(text, selection);
                    return;
                }
                return;
        }
    }
}
