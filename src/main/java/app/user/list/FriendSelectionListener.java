package app.user.list;

import java.util.ArrayList;

/**
 * InviteFriendsAction calls onFriendsSelected only with a non-empty list.
 */
public interface FriendSelectionListener {
   void onDismiss();

   void onFriendsSelected(ArrayList users);
}
