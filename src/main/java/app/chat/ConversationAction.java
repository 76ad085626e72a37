/*
 * Runs the menu actions of the conversation detail screen, each reading the conversation held in
 * the view model's optionState. Kind 0 returns the host activity. Kind 1 mutes or unmutes. Kind 2
 * opens add-member or the partner's profile. Kinds 3 and 4 push the member list or media screen.
 * Kind 5 opens the member list for blocking, or toggles blocking of the chat partner. Any other
 * kind launches a request coroutine and closes the activity. Apart from kind 0 and kind 2's
 * profile branch, each case does nothing while optionState is null, so taps made before the
 * conversation loads are ignored. Block confirmation hands off to BlockToggleAction, and the mute
 * duration choice to MuteOptionAction.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationDetailFragment;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationMediaFragment;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;
import com.fenmevik.karaoke.ui.screen.conversation.MemberListFragment;
import com.fenmevik.karaoke.ui.screen.conversation.NewConversationActivity;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.binding.view.DialogUtils;
import app.binding.view.ViewBindings;
import app.databinding.MuteDurationBinding;
import app.enums.ChatType;
import app.enums.MuteDuration;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import app.session.SessionManager;

public final class ConversationAction implements Function0 {

    /**
     * Chooses the action in invoke; every value above 5 falls to the last branch.
     */
    public final int kind;
    public final ConversationDetailFragment fragment;

    public ConversationAction(ConversationDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ConversationDetailFragment fragment = this.fragment;
        // Only the single-chat branch of case 2 assigns this. It stays 0 when no other member is
        // found.
        int userId = 0;
        switch (kind) {
            case 0:
                // Unlike the other cases this returns the activity itself instead of Unit.
                return fragment.requireActivity();
            case 1: {
                Conversation conversation = fragment.createViewModel().optionState.getValue();
                if (conversation != null) {
                    // An already muted conversation is unmuted at once, with no dialog. Otherwise
                    // a bottom sheet lists durations, and the conversation and dialog are handed
                    // to each option action.
                    if (conversation.isMute()) {
                        // The local mute state is cleared right after the request, not after the
                        // conversation reloads.
                        fragment.createViewModel().selectOption(conversation.getId(), MuteDuration.UN_MUTE.getOption());
                        fragment.setMuteState(false);
                    } else {
                        MuteDurationBinding binding = (MuteDurationBinding) DataBindingUtil.inflate(
                                LayoutInflater.from(fragment.requireContext()), R.layout.bottom_sheet_off_notification, null, false);
                        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
                        View root = binding.getRoot();
                        LinearLayout menu1hour = binding.menu1hour;
                        dialog.setContentView(root);
                        dialog.show();
                        // The last argument selects the mute duration of each menu entry
                        LinearLayout menu15minus = binding.menu15minus;
                        ViewBindings.setOnClickAction(menu15minus, new MuteOptionAction(fragment, conversation, dialog, 0));
                        ViewBindings.setOnClickAction(menu1hour, new MuteOptionAction(fragment, conversation, dialog, 1));
                        ViewBindings.setOnClickAction(menu1hour, new MuteOptionAction(fragment, conversation, dialog, 2));
                        LinearLayout menu8hour = binding.menu8hour;
                        ViewBindings.setOnClickAction(menu8hour, new MuteOptionAction(fragment, conversation, dialog, 3));
                        LinearLayout menu24hour = binding.menu24hour;
                        ViewBindings.setOnClickAction(menu24hour, new MuteOptionAction(fragment, conversation, dialog, 4));
                        LinearLayout menuUntil = binding.menuUntil;
                        ViewBindings.setOnClickAction(menuUntil, new MuteOptionAction(fragment, conversation, dialog, 5));
                    }
                }
                return unit;
            }
            case 2: {
                // Only conversations whose type equals the group type go to add-member. Every
                // other type, and a null conversation, takes the profile branch.
                Conversation conversation = fragment.createViewModel().optionState.getValue();
                if (conversation != null && conversation.getType() == ChatType.GROUP.getType()) {
                    ArrayList memberIds = new ArrayList<>();
                    Conversation current = fragment.createViewModel().optionState.getValue();
                    if (current != null) {
                        Iterable members = current.getMembers();
                        if (members != null) {
                            ArrayList results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
                            for (User user : (Iterable<User>) members) {
                                // Collects each member's id in member order; for example, members
                                // 5, 9 and 12 give [5, 9, 12].
                                results.add(Boolean.valueOf(memberIds.add(Integer.valueOf(user.getId()))));
                            }
                        }
                    }
                    Context context = fragment.requireContext();
                    String title = fragment.getString(R.string.text_add_member);
                    Object value = fragment.createViewModel().optionState.getValue();
                    // Throws NullPointerException if optionState has become null since the checks
                    // above.
                    Objects.requireNonNull(value);
                    int id = ((Conversation) value).getId();
                    fragment.startActivity(NewConversationActivity.IntentFactory.createIntent(context, 0, title, id, memberIds));
                } else {
                    Conversation current = fragment.createViewModel().optionState.getValue();
                    if (current != null) {
                        Iterable members = current.getMembers();
                        if (members != null) {
                            ArrayList results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
                            // Pick the member that is not the signed-in user
                            for (User user : (Iterable<User>) members) {
                                User currentUser = SessionManager.getCurrentUser();
                                // With no signed-in user every member matches, and the last
                                // matching member wins. For example, members 4 and 7 with
                                // signed-in user 4 give userId 7.
                                if (currentUser == null || user.getId() != currentUser.getId()) {
                                    userId = user.getId();
                                }
                                results.add(unit);
                            }
                        }
                    }
                    Context context = fragment.requireContext();
                    // If no member matched, the profile screen receives userId 0.
                    fragment.startActivity(ProfileActivity.Companion.createIntent(userId, context));
                }
                return unit;
            }
            case 3: {
                Conversation conversation = fragment.createViewModel().optionState.getValue();
                if (conversation != null) {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            // The member list is added over R.id.fragment instead of replacing it,
                            // so the detail screen stays underneath. The "view_member" tag is also
                            // used for the media screen.
                            androidx.fragment.app.FragmentTransaction transaction = Helpers.transactionWithAnimations(fragmentManager,
                                    R.anim.slide_from_right, R.anim.slide_to_left, 0, 0);
                            int id = conversation.getId();
                            androidx.fragment.app.Fragment memberFragment = new MemberListFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("conversation_id", id);
                            // Case 5 opens the same fragment with this flag set to true.
                            bundle.putBoolean("is_block", false);
                            memberFragment.setArguments(bundle);
                            transaction.add(R.id.fragment, memberFragment, "view_member");
                            transaction.commit();
                        }
                    }
                }
                return unit;
            }
            case 4: {
                // Only checks that a conversation is loaded. The media fragment gets an empty
                // argument bundle, unlike the member list, which carries the conversation id.
                if (fragment.createViewModel().optionState.getValue() != null) {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            androidx.fragment.app.FragmentTransaction transaction = Helpers.transactionWithAnimations(fragmentManager,
                                    R.anim.slide_from_right, R.anim.slide_to_left, 0, 0);
                            androidx.fragment.app.Fragment mediaFragment = new ConversationMediaFragment();
                            mediaFragment.setArguments(new Bundle());
                            transaction.add(R.id.fragment, mediaFragment, "view_member");
                            transaction.commit();
                        }
                    }
                }
                return unit;
            }
            case 5: {
                Conversation conversation = fragment.createViewModel().optionState.getValue();
                if (conversation != null) {
                    // Groups open the member list with is_block true. One-to-one chats toggle the
                    // partner's block state instead, choosing unblock only when the flag is
                    // exactly TRUE, so a null flag counts as not blocked.
                    if (conversation.getType() == ChatType.GROUP.getType()) {
                        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            if (fragmentManager != null) {
                                androidx.fragment.app.FragmentTransaction transaction = Helpers.transactionWithAnimations(fragmentManager,
                                        R.anim.slide_from_right, R.anim.slide_to_left, 0, 0);
                                int id = conversation.getId();
                                androidx.fragment.app.Fragment memberFragment = new MemberListFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("conversation_id", id);
                                bundle.putBoolean("is_block", true);
                                memberFragment.setArguments(bundle);
                                transaction.add(R.id.fragment, memberFragment, "view_member");
                                transaction.commit();
                            }
                        }
                    } else {
                        User chatPartner = fragment.getPartner();
                        if (chatPartner != null) {
                            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                            if (activity != null) {
                                if (Objects.equals(chatPartner.getBlockStatus(), Boolean.TRUE)) {
                                    String title = fragment.getString(R.string.text_unblock_message);
                                    String message = fragment.getString(R.string.text_unblock_message_description, chatPartner.getFullName());
                                    String skip = fragment.getString(R.string.text_skip);
                                    // The confirm callback is BlockToggleAction kind 0, which
                                    // unblocks, matching this dialog's title.
                                    DialogUtils.showConfirmDialog(activity, title, message, fragment.getString(R.string.text_unblock),
                                            new BlockToggleAction(chatPartner, fragment, 0), skip, null, false, 96);
                                } else {
                                    String title = fragment.getString(R.string.text_block_message);
                                    String message = fragment.getString(R.string.text_block_message_description);
                                    String skip = fragment.getString(R.string.text_skip);
                                    // Kind 1 blocks. It sets the flag to TRUE, so the next tap
                                    // offers the unblock dialog.
                                    DialogUtils.showConfirmDialog(activity, title, message, fragment.getString(R.string.text_block),
                                            new BlockToggleAction(chatPartner, fragment, 1), skip, null, false, 96);
                                }
                            }
                        }
                    }
                }
                return unit;
            }
            default: {
                Conversation conversation = fragment.createViewModel().optionState.getValue();
                if (conversation != null) {
                    ConversationViewModel viewModel = fragment.createViewModel();
                    int id = conversation.getId();
                    // The coroutine is launched before the activity is finished, and the activity
                    // then closes without waiting for it.
                    app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                            new ConversationRequestCoroutine(viewModel, id, null, 1), 3);
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    Activity currentActivity = fragment.getActivity();
                    if (currentActivity != null) {
                        // Passing 0 for both animations removes the transition for this finish.
                        currentActivity.overridePendingTransition(0, 0);
                    }
                }
                return unit;
            }
        }
    }
}
