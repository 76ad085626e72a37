/*
 * A list adapter for member rows built from the item_member_add_group layout, with
 * ChatDiffCallback(1) for diffing. Each bound row gets three click actions, on the root view, the
 * user layout and the more button, each a UserClickHandler told apart by the index 0, 1 or 2 and
 * given both the row binding and this adapter. The itemClickListener must be non-null; the
 * no-argument constructor supplies DefaultClickListener(3) through the mask constructor.
 */
package app.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.binding.view.ViewBindings;
import app.databinding.UserItemBinding6;
import app.viewmodel.BindingListAdapter;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddGroupItem extends BindingListAdapter {
   public final Function1 itemClickListener;

   public AddGroupItem() {
      // Passing mask 1 makes the delegating constructor drop the null listener and use the default
      // one.
      this(null, 1, null);
   }

   @Override
   public final int getItemLayoutId() {
      return R.layout.item_member_add_group;
   }

   @Override
   public final void onBinding(androidx.databinding.ViewDataBinding binding) {
      UserItemBinding6 userBinding = (UserItemBinding6)binding;
      View root = userBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      ViewBindings.setOnClickAction(root, new UserClickHandler(userBinding, this, 0));
      RelativeLayout rootView = userBinding.userLayout;
      Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
      ViewBindings.setOnClickAction(rootView, new UserClickHandler(userBinding, this, 1));
      ImageButton btnClear = userBinding.moreButton;
      Intrinsics.checkNotNullExpressionValue(btnClear, "btnClear");
      ViewBindings.setOnClickAction(btnClear, new UserClickHandler(userBinding, this, 2));
   }

   // Synthetic default-argument constructor: bit 0 of the mask selects the default listener.
   public AddGroupItem(Function1 listener, int mask, DefaultConstructorMarker marker) {
      // With mask 0 the given listener is passed on unchanged, so a null there fails the non-null
      // check in the one-argument constructor.
      this((mask & 1) != 0 ? new DefaultClickListener(3) : listener);
   }

   public AddGroupItem(Function1 itemClickListener) {
      super(new ChatDiffCallback(1));
      // The check runs after super(), which Java requires to come first; a null listener throws
      // here.
      Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
      this.itemClickListener = itemClickListener;
   }
}
