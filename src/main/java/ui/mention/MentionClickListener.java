package ui.mention;

import android.view.View;
import android.widget.EditText;

import app.mention.MentionFilter;
import app.mention.MentionSearchState;
import app.util.ViewRef;

import com.fenmevik.karaoke.data.model.User;

/**
 * Inserts the bound user as a mention into the popup's edit text when a suggestion row is tapped.
 */
public final class MentionClickListener implements View.OnClickListener {
    public final MentionAdapter adapter;
    public final User user;

    public MentionClickListener(MentionAdapter mentionAdapter, User user) {
        this.adapter = mentionAdapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        ViewRef controllerRef = this.adapter.popup.controllerRef;
        // With no controller here, or no filter below, the tap does nothing.
        if (controllerRef != null) {
            MentionSearchState mentionSearchState = (MentionSearchState) controllerRef.value;
            MentionFilter mentionFilter = mentionSearchState.filter;
            EditText editText = mentionSearchState.editText;
            if (mentionFilter != null) {
                // Suppress text change handling while the mention is inserted
                boolean ignoredBefore = mentionSearchState.ignoreTextChanges;
                mentionSearchState.ignoreTextChanges = true;
                if (mentionFilter.applyMention(editText.getText(), this.user)) {
                    // Suggestions close only when the filter reports that the mention was applied.
                    mentionSearchState.dismissSuggestions();
                }
                // Restores the earlier flag instead of clearing it, so an outer suppression stays
                // active.
                mentionSearchState.ignoreTextChanges = ignoredBefore;
            }
        }
    }
}
