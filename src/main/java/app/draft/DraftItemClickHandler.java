/*
 * Groups several unrelated single-argument callbacks, selected by kind. Kinds 0 to 3 only require
 * a non-null argument of the expected type and otherwise do nothing. Kind 4 and every higher kind
 * store a User and its metadata in AppPrefs. DraftListAdapter uses kind 0 as its default
 * more-button listener, so a default adapter ignores that tap.
 */
package app.draft;

import com.fenmevik.karaoke.data.model.Privacy;
import com.fenmevik.karaoke.data.model.SavedAccount;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.UserMeta;
import com.fenmevik.karaoke.ui.screen.setting.SettingNotificationActivity;
import com.fenmevik.karaoke.ui.screen.setting.SettingPrivacyActivity;

import account.AccountSwitcherAdapter;

import app.entity.RecordingEntity;

import prefs.AppPrefs;

import app.profile.actions.ItemDiffCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class DraftItemClickHandler implements Function1 {
  public final int kind;

  public DraftItemClickHandler(int i) {
    this.kind = i;
  }

  @Override
  public final Object invoke(Object object) {
    Unit unit = Unit.INSTANCE;
    switch (this.kind) {
      case 0:
        // The cast enforces the expected type. A value of another type throws ClassCastException,
        // and a null throws from the check.
        Intrinsics.checkNotNullParameter((RecordingEntity) object, "it");
        return unit;
      case 1:
        SavedAccount savedAccount = (SavedAccount) object;
        ItemDiffCallback diffCallback = AccountSwitcherAdapter.DIFF_CALLBACK;
        Intrinsics.checkNotNullParameter(savedAccount, "it");
        return unit;
      case 2:
        SavedAccount savedAccount2 = (SavedAccount) object;
        ItemDiffCallback diffCallback2 = AccountSwitcherAdapter.DIFF_CALLBACK;
        Intrinsics.checkNotNullParameter(savedAccount2, "it");
        return unit;
      case 3:
        Intrinsics.checkNotNullParameter((Privacy) object, "it");
        return unit;
      case 4:
        User user = (User) object;
        SettingNotificationActivity.Companion companion = SettingNotificationActivity.Companion;
        // A null user saves nothing. A user without meta saves only the user, and nothing here
        // clears the meta key.
        if (user != null) {
          AppPrefs.save(user, "current_user");
          UserMeta meta = user.getMeta();
          if (meta != null) {
            AppPrefs.save(meta, "current_user_meta");
          }
        }
        return unit;
      default:
        // Same saving steps as kind 4, under the same two keys, so both kinds overwrite the same
        // stored user.
        User user2 = (User) object;
        SettingPrivacyActivity.Companion companion2 = SettingPrivacyActivity.Companion;
        if (user2 != null) {
          AppPrefs.save(user2, "current_user");
          UserMeta meta2 = user2.getMeta();
          if (meta2 != null) {
            AppPrefs.save(meta2, "current_user_meta");
          }
        }
        return unit;
    }
  }
}
