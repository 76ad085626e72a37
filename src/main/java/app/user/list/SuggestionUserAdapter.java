package app.user.list;

import app.chat.ChatDiffCallback;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.o_2;

import com.fenmevik.karaoke.R;

import app.billing.DatabaseQuery;

import app.binding.view.ViewBindings;

import app.databinding.UserAvatarBinding2;

import app.viewmodel.BindingListAdapter;

/**
 * Suggestion row adapter with the same listener pattern as UserAdapter, but with two click
 * targets.
 */
public final class SuggestionUserAdapter extends BindingListAdapter {
   public final gv.b_2 itemClickListener;
   public final gv.b_2 followClickListener;

   public SuggestionUserAdapter() {
      this(null, null, 3, null);
   }

   public SuggestionUserAdapter(gv.b_2 itemClickListener, gv.b_2 followClickListener) {
      super(new ChatDiffCallback(21));
      this.itemClickListener = itemClickListener;
      this.followClickListener = followClickListener;
   }

   /**
    * Bit 1 swaps in DatabaseQuery(8) for item clicks, and bit 2 swaps in DatabaseQuery(9) for
    * follow. The no-argument constructor passes 3. marker is not read.
    */
   public SuggestionUserAdapter(gv.b_2 itemClickListener, gv.b_2 followClickListener, int defaultsMask, hv.f_2 marker) {
      this((defaultsMask & 1) != 0 ? new DatabaseQuery(8) : itemClickListener, (defaultsMask & 2) != 0 ? new DatabaseQuery(9) : followClickListener);
   }

   @Override
   public int getItemLayoutId() {
      return R.layout.item_user_suggestion;
   }

   @Override
   public void onBinding(o_2 binding) {
      UserAvatarBinding2 itemBinding = (UserAvatarBinding2)binding;
      View root = itemBinding.d;
      // Kinds 0 and 1 must match the switch in SuggestionItemAction.
      ViewBindings.setOnClickAction(root, new SuggestionItemAction(itemBinding, this, 0));
      TextView followButton = itemBinding.nameText;
      ViewBindings.setOnClickAction(followButton, new SuggestionItemAction(itemBinding, this, 1));
   }
}
