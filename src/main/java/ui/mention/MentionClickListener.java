package ui.mention;

import android.view.View;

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
        // The popup hands the user to the Autocomplete callback, which inserts the mention and
        // closes the popup when it reports success; text watching is paused meanwhile.
        this.adapter.popup.dispatchClick(this.user);
    }
}
