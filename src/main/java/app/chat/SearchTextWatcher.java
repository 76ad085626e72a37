package app.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import app.binding.view.AppUtilsKt;
import app.databinding.BaseAppBinding;

import com.fenmevik.karaoke.ui.screen.conversation.NewConversationActivity;

/**
 * Only onTextChanged acts. The other two callbacks do nothing.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final NewConversationActivity activity;

    // 0: search query field, other: any other watched field
    public final int action;

    public SearchTextWatcher(NewConversationActivity newConversationActivity, int action) {
        this.action = action;
        this.activity = newConversationActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.action) {
            case 0:
                // The query is stored on every change, before choosing between searching and
                // resetting.
                this.activity.getViewModel().searchQuery.j(charSequence.toString());
                // Any non-empty text, even spaces only, shows the button and calls searchUsers
                // with 1. Empty text hides it and resets the search.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(charSequence.toString(), "")) {
                    ImageButton imageButton = ((BaseAppBinding) this.activity.getViewBinding()).backButton;
                    AppUtilsKt.makeVisible(imageButton);
                    this.activity.getViewModel().searchUsers(1);
                    return;
                }
                ImageButton clearButton = ((BaseAppBinding) this.activity.getViewBinding()).backButton;
                AppUtilsKt.makeInvisible(clearButton);
                this.activity.getViewModel().resetSearch();
                return;
            default:
                NewConversationActivity.IntentFactory intentFactory = NewConversationActivity.Companion;
                // Any other watched field only tells the activity that the input changed.
                this.activity.onInputChanged();
                return;
        }
    }
}
