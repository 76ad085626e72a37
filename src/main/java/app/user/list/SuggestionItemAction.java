/*
 * Click action for a suggested-user row, chosen by kind. Kind 0 forwards the row's bound user to
 * the adapter's item listener. Any other kind forwards the user to the follow listener and
 * restyles the follow button. A row with no bound user does nothing.
 */
package app.user.list;

import android.widget.TextView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.databinding.UserAvatarBinding2;

import kotlin.Unit;

public final class SuggestionItemAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final UserAvatarBinding2 binding;
   public final SuggestionUserAdapter adapter;

   public SuggestionItemAction(UserAvatarBinding2 binding, SuggestionUserAdapter adapter, int kind) {
      this.kind = kind;
      this.binding = binding;
      this.adapter = adapter;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         User user = this.binding.user;
         if (user != null) {
            this.adapter.itemClickListener.invoke(user);
         }
         return Unit.INSTANCE;
      }
      default: {
         UserAvatarBinding2 binding = this.binding;
         User user = binding.user;
         TextView followButton = binding.nameText;
         if (user != null) {
            this.adapter.followClickListener.invoke(user);
            // The follow listener has already run, so this reads the status as that listener left
            // it. -12303292 is Color.DKGRAY and -1 is Color.WHITE.
            if (user.getFollowStatus()) {
               followButton.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
               followButton.setText(R.string.txt_following);
               followButton.setTextColor(-12303292);
            } else {
               followButton.setBackgroundResource(R.drawable.bg_button_basic_corners);
               followButton.setText(R.string.txt_follow);
               followButton.setTextColor(-1);
            }
         }
         return Unit.INSTANCE;
      }
      }
   }
}
