/*
 * Reacts to values observed by the settings screen, with the kind choosing the branch. Kind 0
 * stores a refreshed user and redraws the account section. Kind 1 restarts into the main screen,
 * and any other kind shows an already-signed-in toast.
 */
package account;

import android.content.Intent;

import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.UserMeta;
import com.fenmevik.karaoke.ui.screen.setting.SettingActivity;

import prefs.AppPrefs;
import app.binding.view.AppUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SettingActivityActions implements Function1 {
   public final SettingActivity activity;
   public final int kind;

   public SettingActivityActions(SettingActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      SettingActivity activity = this.activity;
      switch (this.kind) {
         case 0: {
            User user = (User)value;
            SettingActivity.Companion companion = SettingActivity.Companion;
            // A null user skips saving, but the account UI is still refreshed from what is already
            // stored.
            if (user != null) {
               AppPrefs.save(user, "current_user");
               UserMeta meta = user.getMeta();
               // Meta is written only when present, so a user without meta leaves any earlier
               // "current_user_meta" entry as it was.
               if (meta != null) {
                  AppPrefs.save(meta, "current_user_meta");
               }
            }

            activity.updateAccountUi();
            return unit;
         }
         case 1: {
            Unit it = (Unit)value;
            SettingActivity.Companion companion = SettingActivity.Companion;
            Intrinsics.checkNotNullParameter(it, "it");
            // Restarting from the main activity and finishing this one leaves no settings screen
            // to return to.
            Intent intent = MainActivity.Companion.newIntent(activity);
            // new task that clears the existing one
            intent.setFlags(268468224);
            activity.startActivity(intent);
            activity.finish();
            return unit;
         }
         default: {
            Unit it = (Unit)value;
            SettingActivity.Companion companion = SettingActivity.Companion;
            Intrinsics.checkNotNullParameter(it, "it");
            // Default covers kind 2 and every other value.
            AppUtilsKt.showToastRes(activity, R.string.msg_account_already_signed_in, 1);
            return unit;
         }
      }
   }
}
