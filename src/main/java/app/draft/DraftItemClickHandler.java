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

import gv.b_2;

import hv.m;

import ru.q0_2;

/**
 * Kinds 0 to 3 do nothing beyond the m.g call. Kind 4 and above store the given user.
 */
public final class DraftItemClickHandler implements b_2 {
  public final int kind;

  public DraftItemClickHandler(int i) {
    this.kind = i;
  }

  @Override
  public final Object a(Object object) {
    q0_2 unit = q0_2.a;
    // The expected argument type depends on kind, and a mismatched object throws
    // ClassCastException.
    switch (this.kind) {
      case 0:
        m.g((RecordingEntity) object, "it");
        return unit;
      case 1:
        SavedAccount savedAccount = (SavedAccount) object;
        ItemDiffCallback diffCallback = AccountSwitcherAdapter.DIFF_CALLBACK;
        m.g(savedAccount, "it");
        return unit;
      case 2:
        SavedAccount savedAccount2 = (SavedAccount) object;
        ItemDiffCallback diffCallback2 = AccountSwitcherAdapter.DIFF_CALLBACK;
        m.g(savedAccount2, "it");
        return unit;
      case 3:
        m.g((Privacy) object, "it");
        return unit;
      case 4:
        User user = (User) object;
        SettingNotificationActivity.Companion companion = SettingNotificationActivity.Companion;
        // A null user leaves both entries untouched.
        if (user != null) {
          AppPrefs.save(user, "current_user");
          UserMeta meta = user.getMeta();
          // With no meta, only "current_user" is written. Any earlier "current_user_meta" is not
          // cleared here.
          if (meta != null) {
            AppPrefs.save(meta, "current_user_meta");
          }
        }
        return unit;
      // Every kind above 4 lands here and does the same as kind 4.
      default:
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
