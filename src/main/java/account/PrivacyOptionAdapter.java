/*
 * Binds privacy options as selectable setting rows and remembers the position of the checked one.
 * Binding for every row goes through bindItem, and a row tap hands the option, its position, this
 * adapter and the holder to MessageActionTask.
 */
package account;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Privacy;

import app.databinding.PrivacyBinding;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;
import app.profile.actions.ItemDiffCallback;
import app.draft.DraftItemClickHandler;
import app.chat.MessageActionTask;
import app.binding.view.ViewBindings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyOptionAdapter extends BindingListAdapter {
   public final Function1 itemClickListener;
   public int selectedIndex;

   public PrivacyOptionAdapter() {
      // Mask 1 replaces the listener with DraftItemClickHandler(3).
      this(null, 1, null);
   }

   public PrivacyOptionAdapter(Function1 itemClickListener) {
      super(new ItemDiffCallback(6));
      Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
      this.itemClickListener = itemClickListener;
   }

   public PrivacyOptionAdapter(Function1 itemClickListener, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new DraftItemClickHandler(3) : itemClickListener);
   }

   @Override
   public final int getItemLayoutId() {
      return R.layout.item_setting_option;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Binding is routed through bindItem so selectedIndex and the click action are set for every
      // row.
      bindItem((BindingViewHolder)holder, position);
   }

   @Override
   public final void bindItem(BindingViewHolder holder, int position) {
      super.bindItem(holder, position);
      Privacy privacy = (Privacy)this.getItem(position);
      // selectedIndex moves to a checked item when it is bound and is not cleared for unchecked
      // ones. With several checked items it holds the last one bound.
      if (privacy.isChecked()) {
         this.selectedIndex = position;
      }

      RelativeLayout rootView = ((PrivacyBinding)holder.getBinding()).rootLayout;
      Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
      ViewBindings.setOnClickAction(rootView, new MessageActionTask(privacy, position, this, holder, 5));
   }
}
