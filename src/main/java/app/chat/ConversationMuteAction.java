/*
 * Applies one mute duration to a conversation from the fragment's mute bottom sheet. The action
 * code fixed at construction picks a MuteDuration option. That option is sent through the
 * fragment's view model together with the conversation id. Each branch then marks the fragment as
 * muted and dismisses the sheet that owns the tapped row.
 */
package app.chat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationDetailFragment;

import app.enums.MuteDuration;

public final class ConversationMuteAction implements kotlin.jvm.functions.Function0 {
    public final ConversationDetailFragment fragment;

    public final Conversation conversation;

    public final BottomSheetDialog dialog;

    // Selects the mute duration
    public final int action;

    public ConversationMuteAction(ConversationDetailFragment conversationDetailFragment, Conversation conversation, BottomSheetDialog bottomSheetDialog, int action) {
        this.action = action;
        this.fragment = conversationDetailFragment;
        this.conversation = conversation;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ConversationDetailFragment conversationDetailFragment = this.fragment;
        ConversationDetailFragment.Companion companion = ConversationDetailFragment.Companion;
        // Codes 0 to 4 select MINUTE_15, HOUR_1, HOUR_1, HOUR_8 and HOUR_24 in that order; any
        // other code, for example 5, selects FOREVER.
        switch (this.action) {
            case 0:
                // The conversation was captured when the sheet was built, so the id sent is the
                // one from that moment. createViewModel() is called again on every tap.
                conversationDetailFragment.createViewModel().selectOption(this.conversation.getId(), MuteDuration.MINUTE_15.getOption());
                this.fragment.setMuteState(true);
                // Dismissing last keeps the sheet open until both the option request and the mute
                // flag update have been issued.
                this.dialog.dismiss();
                return unit;
            case 1:
                conversationDetailFragment.createViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_1.getOption());
                this.fragment.setMuteState(true);
                this.dialog.dismiss();
                return unit;
            case 2:
                conversationDetailFragment.createViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_1.getOption());
                this.fragment.setMuteState(true);
                this.dialog.dismiss();
                return unit;
            case 3:
                conversationDetailFragment.createViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_8.getOption());
                this.fragment.setMuteState(true);
                this.dialog.dismiss();
                return unit;
            case 4:
                conversationDetailFragment.createViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_24.getOption());
                this.fragment.setMuteState(true);
                this.dialog.dismiss();
                return unit;
            default:
                conversationDetailFragment.createViewModel().selectOption(this.conversation.getId(), MuteDuration.FOREVER.getOption());
                this.fragment.setMuteState(true);
                this.dialog.dismiss();
                return unit;
        }
    }
}
