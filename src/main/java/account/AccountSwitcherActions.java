/*
 * Turns the account-switcher sheet's observed values and row taps into UI changes, with one
 * Function1 whose kind picks the branch. Kind 0 takes a new account list, kind 1 the view model's
 * working flag, kind 2 a switch-result marker, kind 3 a selected account and any other kind an
 * account to forget. Some branches read or drive AccountSwitcherViewModel. Kind 3 starts the
 * switch coroutine and kind 1 reflects its running state on the sheet.
 */
package account;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.AccountStore;
import com.fenmevik.karaoke.data.common.DeviceRegistrationStep;
import com.fenmevik.karaoke.data.common.Marker;
import com.fenmevik.karaoke.data.common.SwitchBlocked;
import com.fenmevik.karaoke.data.common.SessionExpiredEvent;
import com.fenmevik.karaoke.data.model.SavedAccount;
import com.fenmevik.karaoke.ui.screen.setting.AccountSwitcherBottomSheet;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import app.avatar.TaskAction;
import app.databinding.RoomBindingBase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.List;

public final class AccountSwitcherActions implements Function1 {
   public final AccountSwitcherBottomSheet fragment;
   public final int kind;

   public AccountSwitcherActions(AccountSwitcherBottomSheet fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      // The cast of value in each branch must match the kind given at construction, or a
      // ClassCastException is thrown.
      switch (this.kind) {
         case 0: {
            AccountSwitcherBottomSheet sheet = this.fragment;
            List accounts = (List)value;
            AccountSwitcherAdapter adapter = sheet.adapter;
            sheet.createViewModel().getClass();
            // The current user id is set before submitList so rows bound from the new list are
            // compared against the fresh id when they mark the active account.
            adapter.currentUserId = AccountSwitcherViewModel.getCurrentUserId();
            sheet.adapter.submitList(accounts);
            sheet.createViewModel().getClass();
            int size;
            // The limit uses the count held by AccountStore, read under its lock, not the size of
            // the list just submitted.
            synchronized(AccountStore.lock) {
               size = AccountStore.loadAccounts().size();
            }

            // adding another account is shown dimmed once five are saved
            boolean canAdd = size < 5;
            ((RoomBindingBase)sheet.getBinding()).imageIcon.setAlpha(canAdd ? 1.0F : 0.4F);
            ((RoomBindingBase)sheet.getBinding()).textTitle.setAlpha(canAdd ? 1.0F : 0.4F);
            ((RoomBindingBase)sheet.getBinding()).textSubtitle.setAlpha(canAdd ? 1.0F : 0.4F);
            return Unit.INSTANCE;
         }
         case 1: {
            AccountSwitcherBottomSheet sheet = this.fragment;
            Boolean working = (Boolean)value;
            AccountSwitcherBottomSheet.Companion companion = AccountSwitcherBottomSheet.Companion;
            View overlay = ((RoomBindingBase)sheet.getBinding()).layoutBackground;
            Intrinsics.checkNotNullExpressionValue(overlay, "workingOverlay");
            // Only an exact TRUE shows the overlay (VISIBLE, 0); FALSE or null hides it (GONE, 8).
            overlay.setVisibility(!Intrinsics.areEqual(working, Boolean.TRUE) ? 8 : 0);
            // the sheet cannot be dismissed while a switch is running
            sheet.setCancelable(!Intrinsics.areEqual(working, Boolean.TRUE));
            return Unit.INSTANCE;
         }
         case 2: {
            Fragment sheet = this.fragment;
            Marker result = (Marker)value;
            AccountSwitcherBottomSheet.Companion companion = AccountSwitcherBottomSheet.Companion;
            Intrinsics.checkNotNullParameter(result, "result");
            String message;
            // A room block and an expired session get their own messages, and the expired one
            // names the account. Every other marker falls back to the generic failure text.
            if (result instanceof SwitchBlocked) {
               message = sheet.getString(R.string.msg_switch_account_blocked_by_room);
            } else if (result instanceof SessionExpiredEvent) {
               message = sheet.getString(R.string.msg_switch_account_session_expired, ((SessionExpiredEvent)result).getAccount().getFullName());
            } else {
               message = sheet.getString(R.string.msg_switch_account_failed);
            }

            Intrinsics.checkNotNull(message);
            FragmentActivity activity = sheet.getActivity();
            // A detached sheet has no activity, and then the toast is dropped.
            if (activity != null) {
               AppUtilsKt.showToast(activity, message);
            }

            return Unit.INSTANCE;
         }
         case 3: {
            AccountSwitcherBottomSheet sheet = this.fragment;
            SavedAccount account = (SavedAccount)value;
            AccountSwitcherBottomSheet.Companion companion = AccountSwitcherBottomSheet.Companion;
            Intrinsics.checkNotNullParameter(account, "it");
            int userId = account.getUserId();
            sheet.createViewModel().getClass();
            // Tapping the row of the account already signed in closes the sheet and starts no
            // switch.
            if (userId == AccountSwitcherViewModel.getCurrentUserId()) {
               sheet.dismiss();
            } else {
               AccountSwitcherViewModel viewModel = sheet.createViewModel();
               Context context = sheet.requireContext();
               viewModel.getClass();
               // A tap made while a switch is running is ignored. Otherwise the switch runs as
               // AccountActionCoroutine in the view model's scope, with a DeviceRegistrationStep
               // built from this context and the view model's repository.
               if (!Intrinsics.areEqual(viewModel.workingState.getValue(), Boolean.TRUE)) {
                  DeviceRegistrationStep step = new DeviceRegistrationStep(context, viewModel.userRepository);
                  app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new AccountActionCoroutine(viewModel, account, step, null), 3);
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            Fragment sheet = this.fragment;
            SavedAccount account = (SavedAccount)value;
            AccountSwitcherBottomSheet.Companion companion = AccountSwitcherBottomSheet.Companion;
            Intrinsics.checkNotNullParameter(account, "it");
            FragmentActivity activity = sheet.getActivity();
            // A confirmation dialog asks before forgetting. Its Yes action is TaskAction kind 6
            // with this account, and nothing is shown once the sheet is detached.
            if (activity != null) {
               String title = sheet.getString(R.string.txt_forget_account);
               String message = sheet.getString(R.string.msg_forget_account, account.getFullName());
               String negative = sheet.getString(R.string.text_no);
               DialogUtils.showTextDialog$default(activity, title, message, sheet.getString(R.string.text_yes), new TaskAction(sheet, 6, account), negative, true, 224);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
