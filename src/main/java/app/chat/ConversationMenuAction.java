/*
 * Handles the menu taps of the conversation detail activity, each instance fixed to one action
 * code. Every branch first reads the current conversation from the view model's optionState, so
 * the result depends on what that state holds at tap time. Code 0 toggles mute: it unmutes
 * directly or opens a bottom sheet whose rows each carry a MuteDurationAction. Code 1 either
 * launches the add-member screen with the existing member ids or opens a member's profile. Any
 * other code slides in the member list fragment. Every branch returns Unit.
 */
package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.binding.view.ViewBindings;
import app.databinding.MenuDialogBindingBase;
import app.enums.ChatType;
import app.enums.MuteDuration;
import app.session.SessionManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationDetailActivity;
import com.fenmevik.karaoke.ui.screen.conversation.MemberListFragment;
import com.fenmevik.karaoke.ui.screen.conversation.NewConversationActivity;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

public final class ConversationMenuAction implements kotlin.jvm.functions.Function0 {
    public final ConversationDetailActivity activity;
    // 0: mute menu, 1: add member or open profile, other: member list
    public final int action;

    public ConversationMenuAction(ConversationDetailActivity conversationDetailActivity, int action) {
        this.action = action;
        this.activity = conversationDetailActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                ConversationDetailActivity detailActivity = this.activity;
                int defaultValue = ConversationDetailActivity.DEFAULT_VALUE;
                Conversation conversation = detailActivity.getViewModel().optionState.getValue();
                // When optionState holds no conversation, the tap does nothing.
                if (conversation != null) {
                    boolean isMute = conversation.isMute();
                    // An already muted conversation is unmuted at once, with no sheet shown. The
                    // screen's mute flag is cleared right after the request is issued.
                    if (isMute) {
                        detailActivity.getViewModel().selectOption(conversation.getId(), MuteDuration.UN_MUTE.getOption());
                        detailActivity.setMuteState(false);
                    } else {
                        LayoutInflater from = LayoutInflater.from(detailActivity);
                        // The sheet layout is inflated with no parent and attachToRoot false,
                        // because BottomSheetDialog.setContentView supplies the container.
                        MenuDialogBindingBase menuDialogBindingBase = (MenuDialogBindingBase) DataBindingUtil.inflate(from, R.layout.bottom_sheet_off_notification, null, false);
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(detailActivity);
                        bottomSheetDialog.setContentView(menuDialogBindingBase.getRoot());
                        // The sheet is shown first and its rows are wired afterwards. Each row
                        // gets a MuteDurationAction holding this conversation and this dialog, so
                        // the chosen row can record the mute and then dismiss the sheet.
                        bottomSheetDialog.show();
                        LinearLayout menu15minus = menuDialogBindingBase.menu15minus;
                        ViewBindings.setOnClickAction(menu15minus, new MuteDurationAction(detailActivity, conversation, bottomSheetDialog, 0));
                        LinearLayout menu1hour = menuDialogBindingBase.menu1hour;
                        ViewBindings.setOnClickAction(menu1hour, new MuteDurationAction(detailActivity, conversation, bottomSheetDialog, 1));
                        ViewBindings.setOnClickAction(menu1hour, new MuteDurationAction(detailActivity, conversation, bottomSheetDialog, 2));
                        LinearLayout menu8hour = menuDialogBindingBase.menu8hour;
                        ViewBindings.setOnClickAction(menu8hour, new MuteDurationAction(detailActivity, conversation, bottomSheetDialog, 3));
                        LinearLayout menu24hour = menuDialogBindingBase.menu24hour;
                        ViewBindings.setOnClickAction(menu24hour, new MuteDurationAction(detailActivity, conversation, bottomSheetDialog, 4));
                        LinearLayout menuUntil = menuDialogBindingBase.menuUntil;
                        // menuUntil carries code 5, which MuteDurationAction handles in its
                        // default branch, FOREVER.
                        ViewBindings.setOnClickAction(menuUntil, new MuteDurationAction(detailActivity, conversation, bottomSheetDialog, 5));
                    }
                }
                return unit;
            }
            case 1: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                ConversationDetailActivity detailActivity = this.activity;
                int defaultValue = ConversationDetailActivity.DEFAULT_VALUE;
                int profileUserId = 0;
                Conversation conversation = detailActivity.getViewModel().optionState.getValue();
                // Only a conversation whose type equals ChatType.GROUP takes the add-member path.
                // A null conversation or any other type falls through to the profile branch.
                if (conversation != null && conversation.getType() == ChatType.GROUP.getType()) {
                    // Collects every current member id so the next screen knows who is already in
                    // the group. The list stays empty if the member list is null.
                    ArrayList<Integer> memberIds = new ArrayList<>();
                    Conversation current = this.activity.getViewModel().optionState.getValue();
                    if (current != null) {
                        List<User> members = current.getMembers();
                        if (members != null) {
                            List<Boolean> results = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(members, 10));
                            for (User user : members) {
                                results.add(Boolean.valueOf(memberIds.add(Integer.valueOf(user.getId()))));
                            }
                        }
                    }
                    NewConversationActivity.IntentFactory intentFactory = NewConversationActivity.IntentFactory;
                    String string = detailActivity.getString(R.string.text_add_member);
                    Object value = this.activity.getViewModel().optionState.getValue();
                    // checkNotNull throws a NullPointerException if optionState has become null
                    // since the type check above.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                    int conversationId = ((Conversation) value).getId();
                    // The intent carries the localized add-member title, the conversation id and
                    // the collected member ids.
                    detailActivity.startActivity(NewConversationActivity.IntentFactory.createIntent(detailActivity, 0, string, conversationId, memberIds));
                } else {
                    Conversation current = this.activity.getViewModel().optionState.getValue();
                    if (current != null) {
                        List<User> members = current.getMembers();
                        if (members != null) {
                            List<Object> results = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(members, 10));
                            // The loop keeps overwriting profileUserId, so it ends with the id of
                            // the last member who is not the session's current user. With no
                            // current user, every member matches and the last one wins. Example:
                            // members 7 and 12 with current user 7 give 12.
                            for (User user : members) {
                                User currentUser = SessionManager.getCurrentUser();
                                if (currentUser == null || user.getId() != currentUser.getId()) {
                                    profileUserId = user.getId();
                                }
                                results.add(unit);
                            }
                        }
                    }
                    // profileUserId is still 0 here if the conversation or its member list is
                    // null, or if every member is the current user.
                    detailActivity.startActivityWithTransition(ProfileActivity.Companion.createIntent(profileUserId, detailActivity));
                }
                return unit;
            }
            default: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                ConversationDetailActivity detailActivity = this.activity;
                int defaultValue = ConversationDetailActivity.DEFAULT_VALUE;
                Conversation conversation = detailActivity.getViewModel().optionState.getValue();
                if (conversation != null) {
                    // The fragment receives conversation_id and is_block=false as arguments and
                    // replaces whatever is in R.id.fragment under the tag view_members. The pop
                    // animations are 0, so popping uses no custom animation.
                    FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction newTransaction = Helpers.newTransaction(fragmentManager, fragmentManager);
                    newTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, 0, 0);
                    MemberListFragment.Companion memberCompanion = MemberListFragment.Companion;
                    int conversationId = conversation.getId();
                    MemberListFragment memberListFragment = new MemberListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("conversation_id", conversationId);
                    bundle.putBoolean("is_block", false);
                    memberListFragment.setArguments(bundle);
                    newTransaction.replace(R.id.fragment, memberListFragment, "view_members");
                    // commit() schedules the transaction and does not run it before invoke
                    // returns. It throws IllegalStateException if the activity state has already
                    // been saved.
                    newTransaction.commit();
                }
                return unit;
            }
        }
    }
}
