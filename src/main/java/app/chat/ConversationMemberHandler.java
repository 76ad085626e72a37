/*
 * One-argument Kotlin callback for the member list fragment with two modes. Mode 0 receives the
 * loaded member list and stores the entry that matches the signed-in user in the fragment's
 * selectedMember; any other mode handles a tap on one member. In block mode a tap goes straight to
 * the fragment's block confirmation. Otherwise a bottom sheet menu is inflated, and its visible
 * rows and labels depend on whether the tapped member is the current user, on selectedMember's
 * role, and on the tapped member's role and block status. If mode 0 has not run, selectedMember is
 * null and the role and delete rows stay hidden for other members.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;
import app.databinding.GridItemBindingBase;
import app.session.SessionManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.ConversationMember;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.MemberListFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ConversationMemberHandler implements kotlin.jvm.functions.Function1 {
    /**
     * 0 handles a loaded member list; any other value handles a tapped member.
     */
    public final int mode;
    public final MemberListFragment conversationFragment;

    public ConversationMemberHandler(MemberListFragment memberListFragment, int i) {
        this.mode = i;
        this.conversationFragment = memberListFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MemberListFragment memberListFragment = this.conversationFragment;
        switch (this.mode) {
            case 0:
                // The cast requires p0 to be an ArrayList of members; any other type throws
                // ClassCastException.
                ArrayList<ConversationMember> list = (ArrayList) p0;
                MemberListFragment.Companion companion = MemberListFragment.Companion;
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                for (ConversationMember conversationMember : list) {
                    AppUtilsKt.logMessage(conversationMember.toString());
                    User currentUser = SessionManager.getCurrentUser();
                    // With no signed-in user nothing matches and selectedMember keeps its earlier
                    // value; if the user appears more than once, the last entry wins.
                    if (currentUser != null && conversationMember.getUser().getId() == currentUser.getId()) {
                        memberListFragment.selectedMember = conversationMember;
                    }
                    arrayList.add(unit);
                }
                break;
            default:
                ConversationMember conversationMember2 = (ConversationMember) p0;
                MemberListFragment.Companion companion2 = MemberListFragment.Companion;
                // In block mode, tapping yourself does nothing; with no current user, every member
                // goes to the confirmation.
                if (memberListFragment.isBlockMode) {
                    User currentUser = SessionManager.getCurrentUser();
                    if (currentUser == null || conversationMember2.getUser().getId() != currentUser.getId()) {
                        memberListFragment.showBlockConfirmation(conversationMember2);
                    }
                } else {
                    // The layout is inflated with no parent; setContentView on the sheet gives it
                    // its container.
                    GridItemBindingBase gridItemBindingBase = (GridItemBindingBase) DataBindingUtil.inflate(LayoutInflater.from(memberListFragment.requireContext()), R.layout.bottom_sheet_conversation_member_menu, null, false);
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(memberListFragment.requireContext());
                    View view = gridItemBindingBase.getRoot();
                    TextView textView = gridItemBindingBase.firstText;
                    TextView textView2 = gridItemBindingBase.thirdText;
                    TextView textView3 = gridItemBindingBase.secondText;
                    LinearLayout linearLayout = gridItemBindingBase.menuBlock;
                    LinearLayout linearLayout2 = gridItemBindingBase.menuViewProfile;
                    LinearLayout linearLayout3 = gridItemBindingBase.menuDelete;
                    LinearLayout linearLayout4 = gridItemBindingBase.menuRole;
                    bottomSheetDialog.setContentView(view);
                    bottomSheetDialog.show();
                    User currentUser = SessionManager.getCurrentUser();
                    // For another member, or when no user is signed in, profile and block rows are
                    // shown. Role and delete rows appear only when the current user's own entry
                    // has role 1, and the delete row is labelled as removing a member.
                    if (currentUser == null || conversationMember2.getUser().getId() != currentUser.getId()) {
                        AppUtilsKt.makeVisible(linearLayout2);
                        AppUtilsKt.makeVisible(linearLayout);
                        String.valueOf(memberListFragment.selectedMember);
                        ConversationMember conversationMember3 = memberListFragment.selectedMember;
                        if (conversationMember3 != null && conversationMember3.getRole() == 1) {
                            AppUtilsKt.makeVisible(linearLayout4);
                            AppUtilsKt.makeVisible(linearLayout3);
                        } else {
                            AppUtilsKt.makeGoneSafely(linearLayout4);
                            AppUtilsKt.makeGoneSafely(linearLayout3);
                        }
                        textView3.setText(memberListFragment.getString(R.string.text_chat_menu_remove_member));
                    } else {
                        AppUtilsKt.makeGoneSafely(linearLayout2);
                        AppUtilsKt.makeGoneSafely(linearLayout);
                        AppUtilsKt.makeGoneSafely(linearLayout4);
                        AppUtilsKt.makeVisible(linearLayout3);
                        textView3.setText(memberListFragment.getString(R.string.text_leave));
                    }
                    // A tapped member with role 1 gets the remove-role label and any other role
                    // gets the assign-role label; MemberMenuAction mode 1 applies the matching
                    // switch.
                    if (conversationMember2.getRole() == 1) {
                        textView2.setText(memberListFragment.getString(R.string.text_chat_menu_remove_role));
                    } else {
                        textView2.setText(memberListFragment.getString(R.string.text_chat_menu_assign_role));
                    }
                    User user = conversationMember2.getUser();
                    // areEqual treats a null block status as not blocked, so the row then reads
                    // block.
                    if (Intrinsics.areEqual(user.getBlockStatus(), Boolean.TRUE)) {
                        textView.setText(memberListFragment.getString(R.string.text_unblock));
                    } else {
                        textView.setText(memberListFragment.getString(R.string.text_block));
                    }
                    // The constructor overload picks the mode: fragment-first gives 0 (profile),
                    // explicit 1 is the role change, sheet-first gives 2 (block confirmation), and
                    // explicit 3 removes or leaves. Each action gets the same sheet so it can
                    // dismiss it.
                    ViewBindings.setOnClickAction(linearLayout2, new MemberMenuAction(memberListFragment, conversationMember2, bottomSheetDialog));
                    ViewBindings.setOnClickAction(linearLayout4, new MemberMenuAction(conversationMember2, memberListFragment, bottomSheetDialog, 1));
                    ViewBindings.setOnClickAction(linearLayout, new MemberMenuAction(bottomSheetDialog, memberListFragment, conversationMember2));
                    ViewBindings.setOnClickAction(linearLayout3, new MemberMenuAction(conversationMember2, memberListFragment, bottomSheetDialog, 3));
                }
                break;
        }
        return unit;
    }
}
