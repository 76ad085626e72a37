/*
 * Inserts a chosen user into the comment editor as a highlighted mention. When a user is picked,
 * the listener commits any pending keyboard composition and records the user in the activity's
 * mentionableUsers. It then asks the activity for the range being typed and replaces that range
 * with "@", the full name and a space. Finally it restyles that span, moves the caret after it and
 * calls the popup and applyRoomMention.
 */
package app.room;

import android.text.Editable;
import android.text.Selection;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.util.ArrayList;

import app.chat.UserIdMatcher;
import app.databinding.LiveRoomLayoutBinding;
import app.playing.MentionHelper;

public final class MentionSelectListener implements rp.e_2 {
    public final RoomActivity activity;

    public MentionSelectListener(RoomActivity roomActivity) {
        this.activity = roomActivity;
    }

    @Override
    public final boolean a(Editable editable, Object item) {
        User data = (User) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editable, "editable");
        RoomActivity.Companion companion = RoomActivity.Companion;
        EditText editText = ((LiveRoomLayoutBinding) this.activity.getViewBinding()).inputText;
        // Commits whatever the keyboard is still composing, so the replace below works on settled
        // text rather than a live composing region.
        new BaseInputConnection(editText, true).finishComposingText();
        ArrayList mentionableUsers = this.activity.mentionableUsers;
        // Entries that UserIdMatcher accepts for this user are removed before the user is
        // appended, so picking the same user twice keeps a single entry. This happens even when no
        // range is found below.
        kotlin.collections.CollectionsKt.removeAll(mentionableUsers, new UserIdMatcher(data, 1));
        mentionableUsers.add(data);
        int[] mentionRange = this.activity.findMentionRange(editable);
        // With no range the user stays recorded in mentionableUsers, but the text is left
        // untouched and false is returned.
        if (mentionRange == null) {
            return false;
        }
        // Include the character before the range (the "@" trigger) when there is one
        int start = mentionRange[0] > 0 ? mentionRange[0] - 1 : 0;
        int end = mentionRange[1];
        String replacement = "@" + data.getFullName() + " ";
        editable.replace(start, end, replacement);
        BaseInputConnection.removeComposingSpans(editable);
        MentionHelper.Companion.getClass();
        MentionHelper.Companion.clearMentionSpans(editable);
        // Example: range [5, 8] and the name "Ann Lee" give start 4, the replacement "@Ann Lee "
        // of length 9, and mentionEnd 13, which is also where the caret lands.
        int mentionEnd = replacement.length() + start;
        MentionHelper.Companion.addMentionSpan(editable, start, mentionEnd);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed right before or right after
        // the mention does not take the header color.
        editable.setSpan(
            new ForegroundColorSpan(this.activity.getResources().getColor(R.color.header_color)),
            start,
            mentionEnd,
            33
        );
        Selection.setSelection(editable, mentionEnd);
        ((LiveRoomLayoutBinding) this.activity.getViewBinding()).inputText.post(
            new RoomTextRunnable(mentionEnd, 1, this.activity)
        );
        rp.d_2 mentionPopup = this.activity.mentionPopup;
        if (mentionPopup != null) {
            mentionPopup.a();
        }
        this.activity.applyRoomMention("");
        return true;
    }
}
