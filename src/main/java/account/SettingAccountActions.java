/*
 * Opens the two screens reachable from account settings, with the kind fixed at construction
 * choosing the target.
 */
package account;

import android.content.Intent;

import com.fenmevik.karaoke.ui.screen.profile.edit.ProfileEditActivity;
import com.fenmevik.karaoke.ui.screen.setting.SettingAccountActivity;
import com.fenmevik.karaoke.ui.screen.setting.SettingDeleteAccountActivity;

import app.viewmodel.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SettingAccountActions implements Function0 {
   public final SettingAccountActivity activity;
   public final int kind;

   public SettingAccountActions(SettingAccountActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      BaseActivity activity = this.activity;
      switch (this.kind) {
         // Kind 0 opens profile editing, and any other kind opens the delete-account screen. Both
         // start the screen with the activity's transition.
         case 0: {
            SettingAccountActivity.Companion companion = SettingAccountActivity.Companion;
            ProfileEditActivity.Companion.getClass();
            activity.startActivityWithTransition(new Intent(activity, ProfileEditActivity.class));
            break;
         }
         default: {
            SettingAccountActivity.Companion companion = SettingAccountActivity.Companion;
            SettingDeleteAccountActivity.Companion.getClass();
            activity.startActivityWithTransition(new Intent(activity, SettingDeleteAccountActivity.class));
         }
      }

      return Unit.INSTANCE;
   }
}
