/*
 * Function1 callbacks for the user list, chosen by kind. Kind 0 opens the tapped user's profile.
 * Any other kind toggles following for that user through the activity's RecordingViewModel. The
 * follow path needs a signed-in session; without one it shows the login dialog instead.
 */
package app.user.list;

import com.fenmevik.karaoke.data.common.DispatchLambda;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;
import com.fenmevik.karaoke.ui.screen.profile.UserRelationship;
import com.fenmevik.karaoke.ui.screen.user.UserActivity;

import app.enums.FollowAction;

import app.session.SessionManager;

import app.login.LoginFragment;

import app.profile.actions.RecordingViewModel;

import kotlin.Lazy;

import kotlin.Unit;

public final class UserClickHandler implements kotlin.jvm.functions.Function1 {
   public final int kind;
   public final UserActivity activity;

   public UserClickHandler(UserActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      UserActivity activity = this.activity;
      switch(this.kind) {
      case 0: {
         User user = (User)value;
         User currentUser = SessionManager.getCurrentUser();
         // The signed-in user's own entry does not open a profile
         if (currentUser == null || user.getId() != currentUser.getId()) {
            int id = user.getId();
            activity.startActivityWithTransition(ProfileActivity.Companion.createIntent(id, activity));
         }
         return unit;
      }
      default: {
         RecordingViewModel recordingViewModel = activity.getRecordingViewModel();
         User user = (User)value;
         if (SessionManager.getCurrentUser() != null) {
            // Nothing happens while isSelected reports this user's id, so a repeated tap on that
            // user is ignored.
            if (!recordingViewModel.isSelected(user.getId())) {
               // The relationship snapshot is taken before the flag is flipped locally. The status
               // sent is FOLLOWING if the user is now followed and UNFOLLOW otherwise: for
               // example, a followed user flips to not followed and UNFOLLOW is sent. The
               // snapshot, the user and the activity go to the DispatchLambda.
               UserRelationship relationship = UserRelationship.Companion.fromUser(user);
               user.setFollowStatus(!user.getFollowStatus());
               int status = FollowAction.FOLLOWING.getStatus();
               int newStatus = !user.getFollowStatus() ? FollowAction.UNFOLLOW.getStatus() : status;
               recordingViewModel.selectRecording(user.getId(), newStatus, null, new DispatchLambda(relationship, user, activity, 2));
            }
         } else {
            LoginFragment.Companion.newInstance(-1).show(activity.getSupportFragmentManager(), "LoginForm");
         }
         return unit;
      }
      }
   }
}
