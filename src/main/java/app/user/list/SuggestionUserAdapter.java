/*
 * Adapter for suggested users that inflates item_user_suggestion. In onBinding it attaches two
 * SuggestionItemAction click actions: the row root opens the user through itemClickListener, and
 * the nameText view toggles follow through followClickListener. The actions read the user from the
 * binding when clicked, so the user is looked up at click time, not when the action is created.
 */
package app.user.list;

import app.chat.ChatDiffCallback;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

import app.billing.DatabaseQuery;

import app.binding.view.ViewBindings;

import app.databinding.UserAvatarBinding2;

import app.viewmodel.BindingListAdapter;

public final class SuggestionUserAdapter extends BindingListAdapter {
   public final kotlin.jvm.functions.Function1 itemClickListener;
   public final kotlin.jvm.functions.Function1 followClickListener;

   public SuggestionUserAdapter() {
      this(null, null, 3, null);
   }

   public SuggestionUserAdapter(kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 followClickListener) {
      super(new ChatDiffCallback(21));
      this.itemClickListener = itemClickListener;
      this.followClickListener = followClickListener;
   }

   public SuggestionUserAdapter(kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 followClickListener, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Bits 1 and 2 of defaultsMask select DatabaseQuery defaults for the item and follow
      // listeners. The no-argument constructor passes 3, which replaces both.
      this((defaultsMask & 1) != 0 ? new DatabaseQuery(8) : itemClickListener, (defaultsMask & 2) != 0 ? new DatabaseQuery(9) : followClickListener);
   }

   @Override
   public int getItemLayoutId() {
      return R.layout.item_user_suggestion;
   }

   @Override
   public void onBinding(ViewDataBinding binding) {
      UserAvatarBinding2 itemBinding = (UserAvatarBinding2)binding;
      View root = itemBinding.getRoot();
      ViewBindings.setOnClickAction(root, new SuggestionItemAction(itemBinding, this, 0));
      TextView followButton = itemBinding.nameText;
      ViewBindings.setOnClickAction(followButton, new SuggestionItemAction(itemBinding, this, 1));
   }
}
