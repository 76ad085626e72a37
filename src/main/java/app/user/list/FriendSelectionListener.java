/*
 * Callback contract for a friend picker: report dismissal or the chosen users.
 */
package app.user.list;

import com.fenmevik.karaoke.data.model.User;

import java.util.ArrayList;

public interface FriendSelectionListener {
   void onDismiss();

   void onFriendsSelected(ArrayList<User> users);
}
