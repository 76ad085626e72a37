/*
 * Reacts to typing in the new-conversation screen's fields. Only onTextChanged does anything; the
 * other two callbacks are empty. When a text function was supplied, it receives every new text and
 * the action code is ignored. Otherwise code 0 drives the user search and any other code refreshes
 * the menu state.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import app.binding.view.AppUtilsKt;
import app.databinding.CreateGroupBinding;

import com.fenmevik.karaoke.ui.screen.conversation.NewConversationActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final NewConversationActivity activity;

    // 0: search query field, other: any other watched field
    public final int action;

    /**
     * When set, each change hands the new text to this function instead of the action above.
     */
    public final kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onText;

    public SearchTextWatcher(NewConversationActivity newConversationActivity, int action) {
        this.action = action;
        this.activity = newConversationActivity;
        this.onText = null;
    }

    /**
     * A watcher that only reports the text: the screen passes a function that receives the
     * field's text after every change.
     */
    public SearchTextWatcher(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onText) {
        // Because onTextChanged checks onText first, action and activity go unused as long as
        // onText is non-null.
        this.action = -1;
        this.activity = null;
        this.onText = onText;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (this.onText != null) {
            this.onText.invoke(charSequence.toString());
            return;
        }
        switch (this.action) {
            case 0:
                // The query LiveData is set on every change, including a change to empty text.
                this.activity.getViewModel().queryLiveData.setValue(charSequence.toString());
                if (!kotlin.jvm.internal.Intrinsics.areEqual(charSequence.toString(), "")) {
                    ImageButton imageButton = ((CreateGroupBinding) this.activity.getViewBinding()).btnClear;
                    AppUtilsKt.makeVisible(imageButton);
                    // Non-empty text shows the clear button and restarts paging at page 1. Empty
                    // text hides the button and resets the view model instead. For example,
                    // deleting the only character of "a" takes the reset path.
                    this.activity.getViewModel().setPage(1);
                    return;
                }
                ImageButton clearButton = ((CreateGroupBinding) this.activity.getViewBinding()).btnClear;
                AppUtilsKt.makeInvisible(clearButton);
                this.activity.getViewModel().reset();
                return;
            default:
                NewConversationActivity.IntentFactory intentFactory = NewConversationActivity.IntentFactory;
                this.activity.updateMenuState();
                return;
        }
    }
}
