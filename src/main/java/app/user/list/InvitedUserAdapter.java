/*
 * Display-only adapter for already invited users: it binds each item to the item_user_invited
 * layout and adds no click handling.
 */
package app.user.list;

import app.chat.ChatDiffCallback;

import com.fenmevik.karaoke.R;

import app.viewmodel.BindingListAdapter;

public final class InvitedUserAdapter extends BindingListAdapter {
   public InvitedUserAdapter() {
      super(new ChatDiffCallback(20));
   }

   @Override
   public int getItemLayoutId() {
      return R.layout.item_user_invited;
   }
}
