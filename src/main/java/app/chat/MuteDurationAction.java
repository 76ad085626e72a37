/*
 * Applies one mute choice from the bottom sheet that ConversationMenuAction opens on the
 * conversation detail activity. The action code is fixed when each row is wired and selects a
 * MuteDuration. That option is sent with the conversation id through the activity's view model.
 * Every branch then flags the activity as muted and dismisses the sheet.
 */
package app.chat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationDetailActivity;

import app.enums.MuteDuration;

public final class MuteDurationAction implements kotlin.jvm.functions.Function0 {
    public final ConversationDetailActivity activity;

    public final Conversation conversation;

    public final BottomSheetDialog dialog;

    // Selects the mute duration
    public final int action;

    public MuteDurationAction(ConversationDetailActivity conversationDetailActivity, Conversation conversation, BottomSheetDialog bottomSheetDialog, int action) {
        this.action = action;
        this.activity = conversationDetailActivity;
        this.conversation = conversation;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ConversationDetailActivity conversationDetailActivity = this.activity;
        int defaultValue = ConversationDetailActivity.DEFAULT_VALUE;
        // Rows are wired with codes 0 to 5. Codes 0 to 4 select MINUTE_15, HOUR_1, HOUR_1, HOUR_8
        // and HOUR_24; code 5, like any code outside 0 to 4, falls to FOREVER.
        switch (this.action) {
            case 0:
                // conversation is the object read from optionState when the sheet opened, so its
                // id is used even if the state has changed since then.
                conversationDetailActivity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.MINUTE_15.getOption());
                this.activity.setMuteState(true);
                // The dialog is dismissed only after both the request and the mute flag update.
                this.dialog.dismiss();
                return unit;
            case 1:
                conversationDetailActivity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_1.getOption());
                this.activity.setMuteState(true);
                this.dialog.dismiss();
                return unit;
            case 2:
                conversationDetailActivity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_1.getOption());
                this.activity.setMuteState(true);
                this.dialog.dismiss();
                return unit;
            case 3:
                conversationDetailActivity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_8.getOption());
                this.activity.setMuteState(true);
                this.dialog.dismiss();
                return unit;
            case 4:
                conversationDetailActivity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_24.getOption());
                this.activity.setMuteState(true);
                this.dialog.dismiss();
                return unit;
            default:
                conversationDetailActivity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.FOREVER.getOption());
                this.activity.setMuteState(true);
                this.dialog.dismiss();
                return unit;
        }
    }
}
