package app.chat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationDetailFragment;

import app.enums.MuteDuration;

/**
 * Handles one row of the mute-duration sheet of the conversation detail fragment, as
 * MuteDurationAction does for the detail activity: it applies the duration, marks the screen muted
 * and closes the sheet.
 */
public final class MuteOptionAction implements kotlin.jvm.functions.Function0 {
    public final ConversationDetailFragment fragment;

    public final Conversation conversation;

    public final BottomSheetDialog dialog;

    // Selects the mute duration: 0 is 15 minutes, 1 and 2 one hour, 3 eight hours, 4 a day, and
    // any higher value mutes forever.
    public final int action;

    public MuteOptionAction(ConversationDetailFragment fragment, Conversation conversation, BottomSheetDialog dialog, int action) {
        this.action = action;
        this.fragment = fragment;
        this.conversation = conversation;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        MuteDuration duration;
        switch (this.action) {
            case 0:
                duration = MuteDuration.MINUTE_15;
                break;
            case 1:
            case 2:
                duration = MuteDuration.HOUR_1;
                break;
            case 3:
                duration = MuteDuration.HOUR_8;
                break;
            case 4:
                duration = MuteDuration.HOUR_24;
                break;
            default:
                duration = MuteDuration.FOREVER;
                break;
        }
        // The conversation is the one captured when the sheet opened. The muted state is set
        // locally right after the request, without waiting for a result; dismissing comes last.
        this.fragment.createViewModel().selectOption(this.conversation.getId(), duration.getOption());
        this.fragment.setMuteState(true);
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
