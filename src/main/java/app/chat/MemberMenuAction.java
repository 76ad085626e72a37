/*
 * Runs the rows of the member bottom sheet built by ConversationMemberHandler, one action per
 * mode. Mode 0 opens the member's profile, 1 toggles the member between the MEMBER and ADMIN group
 * roles, and 2 hands off to the fragment's block confirmation. Any other mode removes the member,
 * or leaves the conversation when the member is the signed-in user. Requests are launched as
 * coroutines in the view model scope, and local state is updated right after launch without
 * waiting for them. Every mode dismisses the sheet.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.enums.GroupRole;
import app.session.SessionManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.data.model.ConversationMember;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;
import com.fenmevik.karaoke.ui.screen.conversation.MemberListFragment;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

public final class MemberMenuAction implements kotlin.jvm.functions.Function0 {
    /**
     * The three-argument constructors fix mode at 0 or 2 by argument order. The four-argument one
     * takes it explicitly, and ConversationMemberHandler passes 1 or 3.
     */
    public final int mode;
    public final ConversationMember member;
    public final MemberListFragment conversationFragment;
    public final BottomSheetDialog bottomSheet;

    public MemberMenuAction(MemberListFragment memberListFragment, ConversationMember conversationMember, BottomSheetDialog bottomSheetDialog) {
        this.mode = 0;
        this.conversationFragment = memberListFragment;
        this.member = conversationMember;
        this.bottomSheet = bottomSheetDialog;
    }

    public MemberMenuAction(BottomSheetDialog bottomSheetDialog, MemberListFragment memberListFragment, ConversationMember conversationMember) {
        this.mode = 2;
        this.bottomSheet = bottomSheetDialog;
        this.conversationFragment = memberListFragment;
        this.member = conversationMember;
    }

    public MemberMenuAction(ConversationMember conversationMember, MemberListFragment memberListFragment, BottomSheetDialog bottomSheetDialog, int i) {
        this.mode = i;
        this.member = conversationMember;
        this.conversationFragment = memberListFragment;
        this.bottomSheet = bottomSheetDialog;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        MemberListFragment memberListFragment = this.conversationFragment;
        ConversationMember conversationMember = this.member;
        switch (this.mode) {
            case 0:
                MemberListFragment.Companion companion = MemberListFragment.Companion;
                ProfileActivity.Companion companion2 = ProfileActivity.Companion;
                Context context = memberListFragment.requireContext();
                int id = conversationMember.getUser().getId();
                companion2.getClass();
                // requireContext throws if the fragment is detached; the profile opens before the
                // sheet is dismissed.
                Intent createIntent = ProfileActivity.Companion.createIntent(id, context);
                memberListFragment.startActivity(createIntent);
                bottomSheetDialog.dismiss();
                break;
            case 1:
                MemberListFragment.Companion companion3 = MemberListFragment.Companion;
                // Toggle: a MEMBER becomes ADMIN, and any other role, ADMIN included, becomes
                // MEMBER.
                int role = GroupRole.MEMBER.getRole();
                int role2 = conversationMember.getRole();
                GroupRole groupRole = GroupRole.MEMBER;
                if (role2 == groupRole.getRole()) {
                    role = GroupRole.ADMIN.getRole();
                }
                ConversationViewModel conversationViewModel = (ConversationViewModel) memberListFragment.viewModelProvider.getValue();
                app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(conversationViewModel), null, null, new ChangeRoleCoroutine(conversationMember.getConversationId(), role, conversationMember.getUser().getId(), conversationViewModel, null), 3);
                // The local role is set right after the launch, so the list shows the new role
                // whatever the request's outcome.
                conversationMember.setRole(role);
                memberListFragment.getAdapter().notifyDataSetChanged();
                bottomSheetDialog.dismiss();
                break;
            case 2:
                MemberListFragment.Companion companion4 = MemberListFragment.Companion;
                // The sheet closes before the block confirmation opens.
                bottomSheetDialog.dismiss();
                memberListFragment.showBlockConfirmation(conversationMember);
                break;
            default:
                Object viewModelLazy = memberListFragment.viewModelLazy;
                kotlin.Lazy viewModelProvider = memberListFragment.viewModelProvider;
                MemberListFragment.Companion companion5 = MemberListFragment.Companion;
                User currentUser = SessionManager.getCurrentUser();
                // Removing another member, or any member when no user is signed in.
                if (currentUser == null || conversationMember.getUser().getId() != currentUser.getId()) {
                    ConversationViewModel conversationViewModel2 = (ConversationViewModel) viewModelProvider.getValue();
                    app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(conversationViewModel2), null, null, new BlockMemberCoroutine(conversationMember.getConversationId(), conversationMember.getUser().getId(), 1, conversationViewModel2, null), 3);
                    // A copy of the shown list is edited and set back, so LiveData observers get a
                    // new list instance. remove drops only the first equal member, and a null list
                    // is set back as null.
                    List shown = (List) ((ConversationViewModel2) ((kotlin.Lazy) viewModelLazy).getValue()).items.getValue(); ArrayList list = shown != null ? new ArrayList(shown) : null;
                    if (list != null) {
                        list.remove(conversationMember);
                    }
                    ((ConversationViewModel2) ((kotlin.Lazy) viewModelLazy).getValue()).items.setValue(list);
                } else {
                    // Leaving: the request for this conversation is launched, then the host
                    // activity finishes with no transition animation (overridePendingTransition(0,
                    // 0)).
                    ConversationViewModel conversationViewModel3 = (ConversationViewModel) viewModelProvider.getValue();
                    int conversationId = conversationMember.getConversationId();
                    app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(conversationViewModel3), null, null, new ConversationRequestCoroutine(conversationViewModel3, conversationId, null, 1), 3);
                    // getActivity returns null once the fragment is detached, so both calls are
                    // guarded.
                    Activity activity = memberListFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    Activity activity2 = memberListFragment.getActivity();
                    if (activity2 != null) {
                        activity2.overridePendingTransition(0, 0);
                    }
                }
                // The sheet is dismissed on both the remove path and the leave path.
                bottomSheetDialog.dismiss();
                break;
        }
        return unit;
    }
}
