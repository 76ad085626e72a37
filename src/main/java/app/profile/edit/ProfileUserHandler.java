/*
 * Applies a `User` to the profile-edit activity, with its behaviour picked by the mode given at
 * construction. Mode 0 copies the user's birthday and gender into the activity fields that the
 * save action later sends. Any other mode handles a save result: it caches the user and its meta
 * in `AppPrefs`, shows a success toast and posts a `RefreshEvent` so other screens can reload.
 */
package app.profile.edit;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.UserMeta;
import com.fenmevik.karaoke.ui.screen.profile.edit.ProfileEditActivity;

import app.binding.view.AppUtilsKt;

import kotlin.Unit;

import app.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

import prefs.AppPrefs;

public final class ProfileUserHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final ProfileEditActivity activity;

    public ProfileUserHandler(ProfileEditActivity profileEditActivity, int i) {
        this.mode = i;
        this.activity = profileEditActivity;
    }

    @Override
    public final Object invoke(Object object) {
        User user = (User) object;
        switch (this.mode) {
            case 0:
                ProfileEditActivity profileEditActivity = this.activity;
                ProfileEditActivity.Companion companion = ProfileEditActivity.Companion;
                // This branch dereferences `user` without a null check, so a null argument throws
                // `NullPointerException`.
                profileEditActivity.birthday = user.getBirthday();
                profileEditActivity.gender = user.getGender();
                return Unit.INSTANCE;
            default:
                ProfileEditActivity profileEditActivity2 = this.activity;
                ProfileEditActivity.Companion companion2 = ProfileEditActivity.Companion;
                // A null user skips the caching only; the toast and the refresh event still go
                // out.
                if (user != null) {
                    AppPrefs.saveObject(user, "current_user");
                    UserMeta meta = user.getMeta();
                    if (meta != null) {
                        // Meta is cached under its own key and only when present, so a null meta
                        // leaves any earlier cached value in place.
                        AppPrefs.saveObject(meta, "current_user_meta");
                    }
                }
                AppUtilsKt.showToastRes(profileEditActivity2, R.string.msg_update_success, 1);
                EventBus.getDefault().post(new RefreshEvent(true));
                return Unit.INSTANCE;
        }
    }
}
