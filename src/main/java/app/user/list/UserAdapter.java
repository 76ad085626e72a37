/*
 * Adapter for the general user list that inflates item_user. In onBinding it attaches three
 * UserItemAction click actions per row: the root view and rootLayout both lead to
 * itemClickListener, and nameText leads to followClickListener. UserActivityAction kind 0 builds
 * it with UserClickHandler callbacks; when no listeners are given, the defaults come from
 * DatabaseQuery.
 */
package app.user.list;

import app.chat.ChatDiffCallback;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

import app.billing.DatabaseQuery;

import app.binding.view.ViewBindings;

import app.databinding.UserItemBindingBase2;

import app.viewmodel.BindingListAdapter;

public final class UserAdapter extends BindingListAdapter {
   public final kotlin.jvm.functions.Function1 itemClickListener;
   public final kotlin.jvm.functions.Function1 followClickListener;

   public UserAdapter() {
      this(null, null, 3, null);
   }

   public UserAdapter(kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 followClickListener) {
      super(new ChatDiffCallback(18));
      this.itemClickListener = itemClickListener;
      this.followClickListener = followClickListener;
   }

   public UserAdapter(kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 followClickListener, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Default-argument bridge: mask bit 1 swaps in the item default and bit 2 the follow
      // default. The no-argument constructor passes 3, which swaps both.
      this((defaultsMask & 1) != 0 ? new DatabaseQuery(5) : itemClickListener, (defaultsMask & 2) != 0 ? new DatabaseQuery(6) : followClickListener);
   }

   @Override
   public int getItemLayoutId() {
      return R.layout.item_user;
   }

   @Override
   public void onBinding(ViewDataBinding binding) {
      UserItemBindingBase2 itemBinding = (UserItemBindingBase2)binding;
      View root = itemBinding.getRoot();
      // Kinds 0 and 1 run the same code, so a tap on either the root or the inner layout opens the
      // user.
      ViewBindings.setOnClickAction(root, new UserItemAction(itemBinding, this, 0));
      ConstraintLayout rootLayout = itemBinding.rootLayout;
      ViewBindings.setOnClickAction(rootLayout, new UserItemAction(itemBinding, this, 1));
      TextView followButton = itemBinding.nameText;
      ViewBindings.setOnClickAction(followButton, new UserItemAction(itemBinding, this, 2));
   }
}
