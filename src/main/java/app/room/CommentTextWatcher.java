/*
 * Mirrors the room's comment input into a preview label and switches a button as the text changes.
 * Non-empty text is copied into flagText and enables moreIcon. Null or empty text shows the
 * write-comment prompt, disables moreIcon and empties the activity's mentionableUsers list.
 */
package app.room;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.databinding.LiveRoomLayoutBinding;
import app.binding.view.AppUtilsKt;

public final class CommentTextWatcher implements TextWatcher {
    public final RoomActivity activity;

    public CommentTextWatcher(RoomActivity roomActivity) {
        this.activity = roomActivity;
    }

    @Override
    public void onTextChanged(CharSequence comment, int start, int before, int count) {
        // Clearing mentionableUsers here drops every mention picked earlier once the box is
        // emptied, so the next comment starts without any.
        if (comment == null || comment.length() == 0) {
            RoomActivity.Companion companion = RoomActivity.Companion;
            this.activity.mentionableUsers.clear();
            ((LiveRoomLayoutBinding) this.activity.getViewBinding()).flagText.setText(this.activity.getString(R.string.txt_write_comment));
            ((LiveRoomLayoutBinding) this.activity.getViewBinding()).moreIcon.setEnabled(false);
        } else {
            // Logs the full current text on every non-empty change, so typing produces one log
            // line per edit.
            AppUtilsKt.logMessage("Text changed: " + comment);
            RoomActivity.Companion companion2 = RoomActivity.Companion;
            ((LiveRoomLayoutBinding) this.activity.getViewBinding()).flagText.setText(comment);
            ((LiveRoomLayoutBinding) this.activity.getViewBinding()).moreIcon.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
