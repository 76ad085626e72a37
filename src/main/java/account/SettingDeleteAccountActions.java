/*
 * Drives account deletion from its screen. Kind 0 shows a confirmation dialog, and its Delete
 * button runs a new instance with kind 1, which sends the deletion request and then starts the
 * redirect away from the screen.
 */
package account;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.setting.SettingDeleteAccountActivity;

import java.util.HashMap;

import app.binding.view.DeviceInfo;
import app.binding.view.DialogUtils;
import app.profile.actions.RecordingViewModel;
import app.profile.actions.UserActionCoroutine;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;

public final class SettingDeleteAccountActions implements Function0 {
   public final SettingDeleteAccountActivity activity;
   public final int kind;

   public SettingDeleteAccountActions(SettingDeleteAccountActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            SettingDeleteAccountActivity.Companion companion = SettingDeleteAccountActivity.Companion;
            SettingDeleteAccountActivity activity = this.activity;
            // Delete runs kind 1 on the same activity, and Skip closes the dialog without a
            // request.
            DialogUtils.showCommonDialog$default(activity, R.string.txt_delete_account, R.string.text_message_request_account, R.string.text_delete, new SettingDeleteAccountActions(activity, 1), R.string.text_skip, null, true, 416);
            break;
         }
         default: {
            SettingDeleteAccountActivity.Companion companion = SettingDeleteAccountActivity.Companion;
            // The request carries the device id under the "unique_id" key.
            HashMap map = new HashMap<>();
            DeviceInfo.util.getClass();
            SettingDeleteAccountActivity activity = this.activity;
            map.put("unique_id", DeviceInfo.Helper.getDeviceId(activity));
            RecordingViewModel viewModel = (RecordingViewModel)activity.getViewModel();
            viewModel.getClass();
            app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new UserActionCoroutine(viewModel, map, null, 4), 3);
            // The redirect starts right after the coroutine is launched, without waiting for the
            // request to finish.
            DeleteAccountRedirectKt.startRedirectAfterDelete(activity);
         }
      }

      return Unit.INSTANCE;
   }
}
