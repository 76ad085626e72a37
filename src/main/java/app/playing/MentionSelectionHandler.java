/*
 * Handles the autocomplete popup's callbacks for the comment composer. When a user is picked, it
 * records the user in the composer's selectedMentions and finds the mention being typed near the
 * cursor through findMentionRange. It replaces that mention with '@', the full name and a space,
 * marks and colours the new text, and moves the caret after it. It then resets the query through
 * submitMention(""), and closing the popup clears the stored query.
 */
package app.playing;

import android.text.Editable;
import android.text.Selection;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.BaseInputConnection;

import androidx.core.content.ContextCompat;

import chat.SliderScrollListener;
import app.chat.TaskRunner;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.databinding.HomeBinding2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.otaliastudios.autocomplete.Autocomplete;
import com.otaliastudios.autocomplete.AutocompleteCallback;

import kotlin.collections.CollectionsKt;

public final class MentionSelectionHandler implements AutocompleteCallback<User> {
    public final CommentComposer composer;

    public MentionSelectionHandler(CommentComposer commentComposer) {
        this.composer = commentComposer;
    }

    @Override // com.otaliastudios.autocomplete.AutocompleteCallback
    public final boolean onPopupItemClicked(Editable editable, User obj) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        User user = (User) obj;
        CommentComposer commentComposer = this.composer;
        HomeBinding2 homeBinding = commentComposer.viewBinding;
        // Committing the keyboard's composing text first keeps the input method from rewriting the
        // range that is about to be replaced.
        new BaseInputConnection(homeBinding.buttonBar.inputField, true).finishComposingText();
        ArrayList arrayList = commentComposer.selectedMentions;
        // Entries the predicate matches for this user are removed before the user is appended, so
        // the newest pick sits at the end.
        CollectionsKt.removeAll(arrayList, new SliderScrollListener(user, 2));
        arrayList.add(user);
        int[] range = commentComposer.findMentionRange(editable);
        if (range == null) {
            return false;
        }
        // Starts one character before the found range, clamped at 0, and the replacement begins
        // with '@'. For range [4, 6] and an 8-character full name, text 3 to 6 becomes 10
        // characters, so the new span ends at 13.
        int start = range[0] > 0 ? range[0] - 1 : 0;
        int end = range[1];
        StringBuilder mentionBuilder = new StringBuilder();
        mentionBuilder.append('@');
        mentionBuilder.append(user.getFullName());
        mentionBuilder.append(' ');
        String string = mentionBuilder.toString();
        editable.replace(start, end, string);
        BaseInputConnection.removeComposingSpans(editable);
        // All mention spans are cleared and only the new one is added, then a foreground colour is
        // set over the same range. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at
        // either edge is not coloured.
        MentionHelper.Companion.clearMentionSpans(editable);
        int length = string.length() + start;
        MentionHelper.Companion.addMentionSpan(editable, start, length);
        int color = ContextCompat.getColor(commentComposer.context, R.color.header_color);
        editable.setSpan(new ForegroundColorSpan(color), start, length, 33);
        Selection.setSelection(editable, length);
        homeBinding.buttonBar.inputField.post(new TaskRunner(commentComposer, length, 6));
        Autocomplete<User> mentionSearchState = commentComposer.mentionPopup;
        if (mentionSearchState != null) {
            mentionSearchState.dismissPopup();
        }
        // The empty query refreshes the list, which now leaves out the user just picked, and
        // passes an empty query to onQueryRequested. Returning true tells the library the click
        // was handled.
        commentComposer.submitMention("");
        return true;
    }

    /** A closed popup forgets the query, so the next '@' starts from the full list. */
    @Override
    public final void onPopupVisibilityChanged(boolean shown) {
        if (!shown) {
            this.composer.currentQuery = "";
        }
    }
}
