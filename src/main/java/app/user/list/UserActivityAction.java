/*
 * Function0 used by the user screen, chosen by kind. Kind 0 builds the UserAdapter wired to two
 * UserClickHandler instances on the activity. Any other kind starts the search activity.
 */
package app.user.list;

import android.content.Intent;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.search.SearchActivity;
import com.fenmevik.karaoke.ui.screen.user.UserActivity;

import kotlin.Unit;

public final class UserActivityAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final UserActivity activity;

   public UserActivityAction(UserActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      UserActivity activity = this.activity;
      switch(this.kind) {
      case 0:
         // UserClickHandler kind 0 handles row taps and kind 1 handles follow taps.
         return new UserAdapter(new UserClickHandler(activity, 0), new UserClickHandler(activity, 1));
      default:
         // Opens the search screen with a fade instead of the default transition
         activity.startActivity(new Intent(activity, SearchActivity.class).addFlags(65536));
         // 65536 in the intent is Intent.FLAG_ACTIVITY_NO_ANIMATION. This call then supplies the
         // fade animations and must come right after startActivity.
         activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
         return Unit.INSTANCE;
      }
   }
}
