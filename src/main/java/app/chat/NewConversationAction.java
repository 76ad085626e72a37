/*
 * Supplies three small actions for the new-conversation screen, chosen by a code fixed at
 * construction. Code 0 builds and returns the user selection adapter. The other codes act on the
 * search views of CreateGroupBinding and return Unit.
 */
package app.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.binding.view.AppUtilsKt;
import app.databinding.CreateGroupBinding;

import com.fenmevik.karaoke.ui.screen.conversation.NewConversationActivity;

public final class NewConversationAction implements kotlin.jvm.functions.Function0 {
    public final NewConversationActivity activity;
    // 0: create the user adapter, 1: open the search box, other: clear the search text
    public final int action;

    public NewConversationAction(NewConversationActivity newConversationActivity, int action) {
        this.action = action;
        this.activity = newConversationActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                NewConversationActivity.IntentFactory intentFactory = NewConversationActivity.IntentFactory;
                NewConversationActivity newConversationActivity = this.activity;
                // The adapter gets the conversation_type intent extra, which falls back to 1 when
                // the extra is absent. Its two callbacks are NewConversationCallback instances
                // with codes 5 and 1. This is the only branch whose result is not Unit.
                return new UserSelectAdapter(newConversationActivity.getIntent().getIntExtra("conversation_type", 1), new NewConversationCallback(newConversationActivity, 5), new NewConversationCallback(newConversationActivity, 1));
            }
            case 1: {
                NewConversationActivity.IntentFactory intentFactory = NewConversationActivity.IntentFactory;
                ((CreateGroupBinding) this.activity.getViewBinding()).editTextSearchLayout.setVisibility(View.VISIBLE);
                ((CreateGroupBinding) this.activity.getViewBinding()).editTextSearch.requestFocus();
                EditText editText = ((CreateGroupBinding) this.activity.getViewBinding()).editTextSearch;
                // The field is focused before showKeyboardAfterFocus is called. The search trigger
                // layout is then hidden, so only the open search box shows.
                AppUtilsKt.showKeyboardAfterFocus(editText);
                RelativeLayout relativeLayout = ((CreateGroupBinding) this.activity.getViewBinding()).layoutSearch;
                AppUtilsKt.makeGoneSafely(relativeLayout);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                NewConversationActivity.IntentFactory intentFactory = NewConversationActivity.IntentFactory;
                ((CreateGroupBinding) this.activity.getViewBinding()).editTextSearch.setText(null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
