/*
 * Confirm callback for the block or unblock dialog on the conversation detail screen. Kind 0
 * unblocks and any other kind blocks. Each path sends a status code to the fragment's view model,
 * sets the user's local block flag, and relabels the subtitle with the opposite action.
 */
package app.chat;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationDetailFragment;

import app.databinding.ConversationBinding2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlockToggleAction implements Function0 {

    /**
     * Chooses the branch in invoke: 0 unblocks and every other value blocks; ConversationAction
     * passes 0 or 1.
     */
    public final int kind;
    public final User user;
    public final ConversationDetailFragment fragment;

    public BlockToggleAction(User user, ConversationDetailFragment fragment, int kind) {
        this.kind = kind;
        this.user = user;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ConversationDetailFragment conversationDetailFragment = this.fragment;
        User user = this.user;
        // The local flag set here is what ConversationAction checks against TRUE to decide which
        // dialog to offer next, so it must stay in step with the status sent. The subtitle then
        // shows the action now available: after unblocking it reads the block label, and after
        // blocking the unblock label.
        switch (kind) {
            case 0:
                // Status 2 unblocks the user
                conversationDetailFragment.getViewModel().updateProgress(user.getId(), 2);
                user.setBlockStatus(Boolean.FALSE);
                conversationDetailFragment.getBinding().subtitleView.setText(conversationDetailFragment.getString(R.string.text_block));
                break;
            default:
                // Status 3 blocks the user
                conversationDetailFragment.getViewModel().updateProgress(user.getId(), 3);
                user.setBlockStatus(Boolean.TRUE);
                conversationDetailFragment.getBinding().subtitleView.setText(conversationDetailFragment.getString(R.string.text_unblock));
                break;
        }
        return unit;
    }
}
