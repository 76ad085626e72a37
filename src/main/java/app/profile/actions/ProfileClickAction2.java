/*
 * Bundles several unrelated zero-argument callbacks, selected by `type`, and casts `target` to the
 * host each one expects. Cases 0, 2 and 7 perform a UI action and return `Unit`. Cases 1, 3, 4, 5
 * and 6 build and return a list adapter wired with handler lambdas bound to the host. The default
 * case returns the host sheet's activity. The adapter-building cases suit use as lazy
 * initializers, since each call builds a new adapter.
 */
package app.profile.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.AccountStore;
import com.fenmevik.karaoke.ui.screen.profile.ProfileInfoItem;
import com.fenmevik.karaoke.ui.screen.profile.bag.FrameActivity;
import com.fenmevik.karaoke.ui.screen.profile.block.BlockActivity;
import com.fenmevik.karaoke.ui.screen.profile.draft.DraftFragment;
import com.fenmevik.karaoke.ui.screen.search.SearchActivity;
import com.fenmevik.karaoke.ui.screen.setting.AccountSwitcherBottomSheet;
import com.fenmevik.karaoke.ui.screen.setting.PrivacyOptionsBottomSheet;
import com.fenmevik.karaoke.ui.screen.setting.SettingActivity;

import account.AccountSwitcherListener;
import account.AccountSwitcherViewModel;
import app.avatar.FrameAdapter;
import app.binding.view.AppUtilsKt;
import app.block.BlockAdapter;
import app.comment.CommentMenuFunction;
import app.comment.CommentTreeAdapter;
import app.comment.CommentTreeFragment;
import app.databinding.TagsPagerBinding;
import app.draft.DraftActionHandler;
import app.draft.DraftListAdapter;
import app.login.LoginFragment;
import app.recording.RecordingItemAdapter;
import app.room.ui.CallbackLambda;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * `target` must be the class the chosen `type` casts to; a mismatch fails with
 * `ClassCastException` at invoke time.
 */
public final class ProfileClickAction2 implements Function0 {
    public final Object target;
    public final int type;

    public ProfileClickAction2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                Activity activity = ((ProfileInfoItem) obj).context;
                // Opens a fixed web address with an `ACTION_VIEW` intent, leaving the choice of
                // handling app to the system.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                break;
            case 1:
                ProfileRecordingFragment profileRecordingFragment = (ProfileRecordingFragment) obj;
                // Each handler shares the same fragment and differs only by its numeric code,
                // which that handler class uses to pick its behaviour; the argument order must
                // match the adapter's constructor.
                return new RecordingItemAdapter(new RecordingActionHandler(profileRecordingFragment, 8), new RecordingActionHandler(profileRecordingFragment, 9), new RecordingActionHandler(profileRecordingFragment, 10), new RecordingActionHandler(profileRecordingFragment, 11), new RecordingActionHandler(profileRecordingFragment, 0), new RecordingActionHandler(profileRecordingFragment, 1), null, new RecordingActionHandler(profileRecordingFragment, 2), new RecordingActionHandler(profileRecordingFragment, 3), 64, null);
            case 2:
                SearchActivity searchActivity = (SearchActivity) obj;
                // Clears tag selection in the view model first, then removes the matching chip
                // views, so state and UI stay in step.
                searchActivity.getViewModel().clearSelectedTags();
                ((TagsPagerBinding) searchActivity.getViewBinding()).selectedTagGroup.removeAllViews();
                break;
            case 3:
                CommentTreeFragment commentTreeFragment = (CommentTreeFragment) obj;
                // Same pattern as case 1: five menu lambdas bound to the fragment, each
                // distinguished by its code.
                return new CommentTreeAdapter(commentTreeFragment.requireContext(), commentTreeFragment, new CommentMenuFunction(commentTreeFragment, 8), new CommentMenuFunction(commentTreeFragment, 9), new CommentMenuFunction(commentTreeFragment, 0), new CommentMenuFunction(commentTreeFragment, 1), new CommentMenuFunction(commentTreeFragment, 2));
            case 4:
                FrameActivity frameActivity = (FrameActivity) obj;
                return new FrameAdapter(frameActivity, new CallbackLambda(frameActivity, 18));
            case 5:
                BlockActivity blockActivity = (BlockActivity) obj;
                return new BlockAdapter(new CallbackLambda(blockActivity, 19));
            case 6:
                DraftFragment draftFragment = (DraftFragment) obj;
                // Draft list with two actions, codes 0 and 1, both bound to the draft fragment.
                return new DraftListAdapter(new DraftActionHandler(draftFragment, 0), new DraftActionHandler(draftFragment, 1));
            case 7:
                AccountSwitcherBottomSheet accountSwitcherBottomSheet = (AccountSwitcherBottomSheet) obj;
                accountSwitcherBottomSheet.getViewModel();
                int size;
                // The account count is read while holding `AccountStore.lock`, so it does not race
                // with writers that use the same lock.
                synchronized (AccountStore.lock) {
                    size = AccountStore.getAccounts().size();
                }
                // Allows adding an account only below 5; with 4 stored the login form opens, and
                // with 5 the user gets a limit toast instead.
                if (size < 5) {
                    // The sheet is dismissed before the login dialog opens, so the two are not
                    // shown at the same time.
                    accountSwitcherBottomSheet.dismiss();
                    AccountSwitcherListener accountSwitcherListener = accountSwitcherBottomSheet.listener;
                    if (accountSwitcherListener != null) {
                        SettingActivity settingActivity = (SettingActivity) accountSwitcherListener;
                        AccountSwitcherViewModel accountSwitcherViewModel = settingActivity.getAccountViewModel();
                        // Records the current user id in the account view model before the login
                        // form is shown.
                        accountSwitcherViewModel.state = AccountSwitcherViewModel.getCurrentUserId();
                        // Login form shown on the setting activity's fragment manager under the
                        // tag "LoginForm".
                        LoginFragment.Companion.newInstance(0).show(settingActivity.getSupportFragmentManager(), "LoginForm");
                    }
                } else {
                    FragmentActivity activity2 = accountSwitcherBottomSheet.getActivity();
                    if (activity2 != null) {
                        // The limit value 5 is passed into the message format, so the text matches
                        // the check above.
                        String string = accountSwitcherBottomSheet.getString(R.string.msg_account_limit_reached, 5);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        AppUtilsKt.showToast(activity2, string);
                    }
                }
                return Unit.INSTANCE;
            default:
                PrivacyOptionsBottomSheet privacyOptionsBottomSheet = (PrivacyOptionsBottomSheet) obj;
                // Returns the host activity rather than `Unit`; `requireActivity` throws if the
                // sheet is not attached.
                return privacyOptionsBottomSheet.requireActivity();
        }
        return Unit.INSTANCE;
    }
}
