package app.chat;

import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * The confirm action of the conversation list's block dialog. Mode 0 unblocks the other member,
 * reporting 2 to updateProgress; any other mode blocks, reporting 3. The conversation at index
 * gets the new block status at once and its row is redrawn, without waiting for the request.
 * Nothing happens when no other member was found (blocker holds null).
 */
public final class BlockUserAction implements Function0 {
    public final int mode;
    public final Ref.ObjectRef blocker;
    public final ConversationActivity activity;
    public final int index;

    public BlockUserAction(Ref.ObjectRef blocker, ConversationActivity activity, int index, int mode) {
        this.mode = mode;
        this.blocker = blocker;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        User user = (User) this.blocker.element;
        if (user == null) {
            return Unit.INSTANCE;
        }
        boolean block = this.mode != 0;
        this.activity.getViewModel().updateProgress(user.getId(), block ? 3 : 2);
        List conversations = this.activity.getViewModel().conversations.getValue();
        // An index of -1 (the conversation left the list meanwhile) only sends the request.
        if (conversations != null && this.index >= 0 && this.index < conversations.size()) {
            ((Conversation) conversations.get(this.index)).setBlockStatus(block);
            this.activity.createAdapter().notifyItemChanged(this.index);
        }
        return Unit.INSTANCE;
    }
}
