/*
 * Recycler adapter for picking friends to invite. Each row shows a user and gets a checked avatar
 * background when that user's id appears in selectedUsers. Tapping a row's badge hands control to
 * a ClickHandler that holds this adapter, the holder and the user. The creator supplies
 * usersSelectedListener; if none is given, a DatabaseQuery default is used.
 */
package app.user.list;

import app.chat.ChatDiffCallback;
import app.chat.ClickHandler;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.billing.DatabaseQuery;

import app.databinding.UserItemBindingBase;

import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

public final class InviteFriendsAdapter extends BindingListAdapter {
   public final kotlin.jvm.functions.Function1 usersSelectedListener;
   /**
    * Membership is decided by user id, not by object identity, so a different User instance with
    * the same id still shows as checked.
    */
   public ArrayList selectedUsers;

   public InviteFriendsAdapter() {
      this(null, 1, null);
   }

   public InviteFriendsAdapter(kotlin.jvm.functions.Function1 usersSelected) {
      super(new ChatDiffCallback(19));
      this.usersSelectedListener = usersSelected;
      this.selectedUsers = new ArrayList();
   }

   public InviteFriendsAdapter(kotlin.jvm.functions.Function1 usersSelected, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Kotlin default-argument bridge: bit 1 of defaultsMask means no callback was given, so a
      // DatabaseQuery replaces it. The no-argument constructor passes mask 1.
      this((defaultsMask & 1) != 0 ? new DatabaseQuery(7) : usersSelected);
   }

   @Override
   public int getItemLayoutId() {
      return R.layout.item_user_invite;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((BindingViewHolder)holder, position);
   }

   @Override
   public void bindItem(BindingViewHolder holder, int position) {
      ViewDataBinding binding = holder.binding;
      super.bindItem(holder, position);
      User user = (User)this.getItem(position);
      Iterator iterator = this.selectedUsers.iterator();
      int index = 0;

      // Position of this user among the selected ones, or -1
      while(true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }

         if (((User)iterator.next()).getId() == user.getId()) {
            break;
         }

         ++index;
      }

      // The scan is linear, so with n selected users each bind costs up to n id comparisons.
      if (index >= 0) {
         ((UserItemBindingBase)binding).imageAvatar.setBackgroundResource(R.drawable.ic_privacy_option_checked);
      } else {
         ((UserItemBindingBase)binding).imageAvatar.setBackgroundResource(R.drawable.ic_privacy_option);
      }

      ((UserItemBindingBase)binding).layoutBadge.setOnClickListener(new ClickHandler(this, holder, user));
   }
}
