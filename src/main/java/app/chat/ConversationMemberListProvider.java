/*
 * No-argument Kotlin callback that supplies a fragment dependency on demand. Mode 0 returns the
 * host activity through requireActivity, which throws if the fragment is detached. Any other mode
 * builds a UserGroupItem whose member taps go to a ConversationMemberHandler in tap mode 1.
 */
package app.chat;

import com.fenmevik.karaoke.ui.screen.conversation.MemberListFragment;

public final class ConversationMemberListProvider implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final MemberListFragment conversationFragment;

    public ConversationMemberListProvider(MemberListFragment memberListFragment, int i) {
        this.mode = i;
        this.conversationFragment = memberListFragment;
    }

    @Override
    public final Object invoke() {
        MemberListFragment memberListFragment = this.conversationFragment;
        switch (this.mode) {
            case 0:
                MemberListFragment.Companion companion = MemberListFragment.Companion;
                return memberListFragment.requireActivity();
            default:
                MemberListFragment.Companion companion2 = MemberListFragment.Companion;
                return new UserGroupItem(new ConversationMemberHandler(memberListFragment, 1));
        }
    }
}
