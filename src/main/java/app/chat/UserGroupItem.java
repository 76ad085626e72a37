/*
 * Lists conversation members through the data-binding list adapter and reports member clicks to a
 * listener given at construction. The signed-in user's id is read once, when the adapter is built.
 * At bind time it is pushed into every row together with the highlighted flag, after the base
 * class has bound the item.
 */
package app.chat;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.binding.view.ViewBindings;
import app.databinding.ConversationMemberBinding;
import app.session.SessionManager;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

public final class UserGroupItem extends BindingListAdapter {
   public final kotlin.jvm.functions.Function1 clickListener;
   /**
    * Read only in bindItem, so a change shows on a row only once that row is bound again.
    */
   public boolean highlighted;
   public final Integer userId;

   public UserGroupItem() {
      // Mask 1 makes the three-argument constructor replace the null listener with
      // ChatCallback(6).
      this(null, 1, null);
   }

   public UserGroupItem(final kotlin.jvm.functions.Function1 itemClickListener) {
      super(new ChatDiffCallback(4));
      // A null listener fails here; the no-argument path avoids this through the default
      // substitution.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
      this.clickListener = itemClickListener;
      final User user = SessionManager.getCurrentUser();
      this.userId = user != null ? Integer.valueOf(user.getId()) : null;
   }

   @Override
   public final int getItemLayoutId() {
      return R.layout.item_user_group;
   }

   @Override
   public final void onBinding(final androidx.databinding.ViewDataBinding rawBinding) {
      final ConversationMemberBinding binding = (ConversationMemberBinding)rawBinding;
      final View root = binding.getRoot();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      // Clicks on the root and on rootView both reach the same listener through
      // MemberClickHandler.
      ViewBindings.setOnClickAction(root, new MemberClickHandler(binding, this, 0));
      final RelativeLayout rootView = binding.rootView;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
      ViewBindings.setOnClickAction(rootView, new MemberClickHandler(binding, this, 1));
   }

   @Override
   public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
      this.bindItem((BindingViewHolder)holder, position);
   }

   @Override
   public final void bindItem(final BindingViewHolder holder, final int position) {
      super.bindItem(holder, position);
      final ConversationMemberBinding binding = (ConversationMemberBinding)holder.binding;
      // The user id goes into the binding's position variable. It is null when no user was signed
      // in when the adapter was built.
      binding.setPosition(this.userId);
      binding.setSelected(this.highlighted);
   }

   // Kotlin default-argument constructor: bit 0 of the mask means "use the default listener".
   public UserGroupItem(final kotlin.jvm.functions.Function1 listener, final int mask, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new ChatCallback(6) : listener);
   }
}
