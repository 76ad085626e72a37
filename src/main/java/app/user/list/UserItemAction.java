/*
 * Click action for a UserAdapter row, chosen by kind. Kinds 0 and 1 both pass the bound user to
 * itemClickListener. Any other kind calls followClickListener and then updates the follow button
 * and the user's relationship status in place. The new style follows getFollowStatus as it reads
 * after the listener returns, so it reflects whatever flip that listener made.
 */
package app.user.list;

import android.widget.TextView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.enums.RelationType;

import app.databinding.UserItemBindingBase2;

import kotlin.Unit;

public final class UserItemAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final UserItemBindingBase2 binding;
   public final UserAdapter adapter;

   public UserItemAction(UserItemBindingBase2 binding, UserAdapter adapter, int kind) {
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
      case 1: {
         User user = this.binding.user;
         if (user != null) {
            this.adapter.itemClickListener.invoke(user);
         }
         return Unit.INSTANCE;
      }
      default: {
         UserItemBindingBase2 binding = this.binding;
         User user = binding.user;
         TextView followButton = binding.nameText;
         if (user != null) {
            this.adapter.followClickListener.invoke(user);
            // Update the button and relationship locally to match the toggled follow state
            if (user.getFollowStatus()) {
               followButton.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
               // -12303292 is Color.DKGRAY, and the -1 in the other branch is Color.WHITE.
               followButton.setTextColor(-12303292);
               Number relationshipStatus = user.getRelationshipStatus();
               // A null relationship status changes only the colour and background and leaves the
               // button text as it was.
               if (relationshipStatus != null) {
                  int status = relationshipStatus.intValue();
                  // Following turns NOTHING into FOLLOWING and FOLLOWER into FRIEND, and the text
                  // matches the new state. Any other status keeps its current text.
                  if (status == RelationType.NOTHING.getType()) {
                     user.setRelationshipStatus(RelationType.FOLLOWING.getType());
                     followButton.setText(R.string.txt_following);
                  } else if (status == RelationType.FOLLOWER.getType()) {
                     user.setRelationshipStatus(RelationType.FRIEND.getType());
                     followButton.setText(R.string.text_friend);
                  }
               }
            } else {
               followButton.setBackgroundResource(R.drawable.bg_button_basic_corners);
               followButton.setTextColor(-1);
               Number relationshipStatus = user.getRelationshipStatus();
               if (relationshipStatus != null) {
                  int status = relationshipStatus.intValue();
                  // Unfollowing reverses the mapping: FOLLOWING becomes NOTHING, and FRIEND
                  // becomes FOLLOWER, which is shown as a follow-back prompt.
                  if (status == RelationType.FOLLOWING.getType()) {
                     user.setRelationshipStatus(RelationType.NOTHING.getType());
                     followButton.setText(R.string.txt_follow);
                  } else if (status == RelationType.FRIEND.getType()) {
                     user.setRelationshipStatus(RelationType.FOLLOWER.getType());
                     followButton.setText(R.string.txt_follow_back);
                  }
               }
            }
         }
         return Unit.INSTANCE;
      }
      }
   }
}
