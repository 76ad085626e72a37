// ConversationTextWatcherLibrary: the cases of ConversationTextWatcher that drive LIBRARY internals, which R8 had merged
// into ConversationTextWatcher and that nothing in the app creates, moved out verbatim: Material's TextInputLayout
// edit-text watcher (the default of afterTextChanged), Material's SearchView clear-button watcher (mode 5) and
// AppCompat's SearchView query watcher (mode 6). This file is not built (see README, "Files left out of the build").
package app.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import app.binding.view.AppUtilsKt;
import app.databinding.AbstractSearchBarBinding;
import app.databinding.ToolbarRecyclerBinding2;
import app.playing.CommentComposer;
import app.playing.MentionHelper;
import app.profile.actions.EditNameFragment;
import app.room.ui.InviteFriendsFragment;
import app.room.ui.SongSelectFragment;
import app.tasks.TaskContinuation;
import app.user.list.UserListViewModel;
import com.google.android.material.search.SearchView;
import com.google.android.material.textfield.TextInputLayout;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.user.UserInviteFragment;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

/**
 * A TextWatcher whose behaviour is picked by mode, with target cast to the widget type that mode
 * expects.
 */
final class ConversationTextWatcherLibrary implements TextWatcher {
    public final int mode;
    public final Object target;

    ConversationTextWatcherLibrary(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * The switch here has only a default branch, so every mode, 5 and 6 included, treats target as
     * a TextInputLayout in afterTextChanged.
     */
    public final void afterTextChanged(Editable editable) {
        String str = "";
        switch (this.mode) {
            default:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.t(!textInputLayout.P0, false);
                // n and u each receive the edited text only when their own guarding flag is set,
                // and both may run in one call.
                if (textInputLayout.k) {
                    textInputLayout.n(editable);
                }
                if (textInputLayout.s_3) {
                    textInputLayout.u(editable);
                    return;
                }
                return;
        }
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = "";
        // Only modes 5 and 6 act here; any other mode leaves onTextChanged without effect.
        switch (this.mode) {
            // Mode 5 shows k (0, VISIBLE) while the text is non-empty and hides it (8, GONE) when
            // it is empty.
            case 5:
                ((SearchView) this.target).k.setVisibility(s.length() > 0 ? 0 : 8);
                return;
            case 6:
                androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) this.target;
                // The current text is read from p into s0 first, because the emptiness check and
                // the later steps rely on it.
                searchView.s0 = searchView.p.getText();
                CharSequence charSequence = searchView.s0;
                boolean isEmpty = TextUtils.isEmpty(charSequence);
                searchView.w(!isEmpty);
                // The visibility stays 8 (GONE) unless q0 holds, j0 does not and the text is
                // empty; in that case u is hidden and w is shown.
                int voiceVisibility = 8;
                if (searchView.q0 && !searchView.j0 && isEmpty) {
                    searchView.u.setVisibility(8);
                    voiceVisibility = 0;
                }
                searchView.w.setVisibility(voiceVisibility);
                searchView.s();
                searchView.v();
                // Q is called only when it is set and the text differs from the last stored r0, so
                // identical text does not notify twice. r0 is then updated for the next
                // comparison.
                if (searchView.Q != null && !TextUtils.equals(s, searchView.r0)) {
                    searchView.Q.z(s.toString());
                }
                searchView.r0 = s.toString();
                return;
        }
    }
}
