/*
 * Handles taps in the profile info header, selected by `variant`. Each case reads the user held by
 * the bound `UserProfileBinding` and does nothing when it is null. Cases 1 to 3 open a screen with
 * that user's id, and case 0 opens the level screen only when the user is the session's current
 * user. All four screen launches use the same slide-in animation. The default case opens a fixed
 * external URI and ignores any failure.
 */
package app.profile.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.gift.fan.ObteMexActivity;
import com.fenmevik.karaoke.ui.screen.profile.ProfileInfoItem;
import com.fenmevik.karaoke.ui.screen.profile.ProfileMediaActivity;
import com.fenmevik.karaoke.ui.screen.profile.level.LevelActivity;
import com.fenmevik.karaoke.ui.screen.profile.medal.MedalActivity;

import app.databinding.UserProfileBinding;
import app.enums.RecordingRecipient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.session.SessionManager;

public final class ProfileNavigationAction implements Function0 {
    public final int variant;
    /**
     * Despite its name this is a `UserProfileBinding`; its `user` field decides whether any action
     * runs.
     */
    public final UserProfileBinding viewModel;
    /**
     * Supplies the `Activity` used to start screens and apply transitions.
     */
    public final ProfileInfoItem host;

    public ProfileNavigationAction(UserProfileBinding userProfileBinding, ProfileInfoItem profileInfoItem, int i) {
        this.variant = i;
        this.viewModel = userProfileBinding;
        this.host = profileInfoItem;
    }

    @Override // functions.Function0
    public final Object invoke() {
        ProfileInfoItem profileInfoItem;
        switch (this.variant) {
            case 0:
                User user = this.viewModel.user;
                if (user != null) {
                    User currentUser = SessionManager.getCurrentUser();
                    // Level screen only for one's own profile; when another user is viewed, or
                    // nobody is signed in, the tap does nothing.
                    if (currentUser != null && user.getId() == currentUser.getId()) {
                        profileInfoItem = this.host;
                        Activity activity = profileInfoItem.context;
                        Intrinsics.checkNotNullParameter(activity, "context");
                        activity.startActivity(new Intent(activity, (Class<?>) LevelActivity.class));
                        // `overridePendingTransition` must follow `startActivity` to apply the
                        // slide to this launch.
                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                User user2 = this.viewModel.user;
                if (user2 != null) {
                    profileInfoItem = this.host;
                    Activity activity2 = profileInfoItem.context;
                    // The mode extra carries the receiver role's type code, so the opened screen
                    // shows what this user received.
                    int type = RecordingRecipient.RECEIVER.getType();
                    int id = user2.getId();
                    Intrinsics.checkNotNullParameter(activity2, "context");
                    Intent intent = new Intent(activity2, (Class<?>) ObteMexActivity.class);
                    intent.putExtra("mode", type);
                    intent.putExtra("id", id);
                    activity2.startActivity(intent);
                    activity2.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                return Unit.INSTANCE;
            case 2:
                User user3 = this.viewModel.user;
                if (user3 != null) {
                    profileInfoItem = this.host;
                    Activity activity3 = profileInfoItem.context;
                    int id2 = user3.getId();
                    Intrinsics.checkNotNullParameter(activity3, "context");
                    Intent intent2 = new Intent(activity3, (Class<?>) MedalActivity.class);
                    // The medal screen reads the user under the key "user_id"; other screens use
                    // "id" or "user_view_id", so keys are not interchangeable.
                    intent2.putExtra("user_id", id2);
                    activity3.startActivity(intent2);
                    activity3.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                return Unit.INSTANCE;
            case 3:
                User user4 = this.viewModel.user;
                if (user4 != null) {
                    profileInfoItem = this.host;
                    Activity activity4 = profileInfoItem.context;
                    int id3 = user4.getId();
                    Intrinsics.checkNotNullParameter(activity4, "context");
                    Intent intent3 = new Intent(activity4, (Class<?>) ProfileMediaActivity.class);
                    intent3.putExtra("user_view_id", id3);
                    activity4.startActivity(intent3);
                    activity4.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                return Unit.INSTANCE;
            default:
                profileInfoItem = this.host;
                if (this.viewModel.user != null) {
                    try {
                        // App-scheme URI; without an app that can handle it, `startActivity`
                        // throws, and the empty catch turns that into a silent no-op.
                        Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse("fb://group/000000000000000"));
                        profileInfoItem.context.startActivity(intent4);
                    } catch (Exception unused) {
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
