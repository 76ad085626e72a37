/*
 * Unblocks (mode 0) or blocks (any other mode) one conversation member as a no-argument Kotlin
 * callback. It reports the change through the fragment's ConversationViewModel using the user's
 * id, then sets the member's User block status locally and refreshes the member list adapter so
 * the row redraws at once.
 */
package app.chat;

import com.fenmevik.karaoke.data.model.ConversationMember;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;
import com.fenmevik.karaoke.ui.screen.conversation.MemberListFragment;

public final class BlockStatusAction implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke: 0 unblocks and every other value blocks.
     */
    public final int mode;
    public final ConversationMember member;
    public final MemberListFragment conversationFragment;

    public BlockStatusAction(ConversationMember conversationMember, MemberListFragment memberListFragment, int i) {
        this.mode = i;
        this.member = conversationMember;
        this.conversationFragment = memberListFragment;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MemberListFragment memberListFragment = this.conversationFragment;
        ConversationMember conversationMember = this.member;
        // Both branches keep the same order: view model call first, then the local flag, then
        // notifyDataSetChanged, so the adapter redraws with the new status already set.
        switch (this.mode) {
            case 0:
                MemberListFragment.Companion companion = MemberListFragment.Companion;
                User user = conversationMember.getUser();
                ((ConversationViewModel) memberListFragment.viewModelProvider.getValue()).updateProgress(user.getId(), 2);
                conversationMember.getUser().setBlockStatus(Boolean.FALSE);
                memberListFragment.getAdapter().notifyDataSetChanged();
                break;
            default:
                MemberListFragment.Companion companion2 = MemberListFragment.Companion;
                User user2 = conversationMember.getUser();
                ((ConversationViewModel) memberListFragment.viewModelProvider.getValue()).updateProgress(user2.getId(), 3);
                conversationMember.getUser().setBlockStatus(Boolean.TRUE);
                memberListFragment.getAdapter().notifyDataSetChanged();
                break;
        }
        return unit;
    }
}
