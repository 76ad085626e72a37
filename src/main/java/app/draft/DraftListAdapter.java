/*
 * List adapter for draft recordings. It inflates item_draft rows and, on every bind, wires each
 * row and its more button to two caller-supplied listeners through DraftClickAction. The listeners
 * are fixed at construction. The mask constructor supplies a default for each listener whose bit
 * is set, and the no-argument constructor sets both bits.
 */
package app.draft;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;

import app.databinding.ItemBinding;

import app.notification.flow.NotificationCallbacks;

import app.profile.actions.ItemDiffCallback;

import app.viewmodel.BindingListAdapter;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DraftListAdapter extends BindingListAdapter {

  public DraftListAdapter() {
    // Mask 3 has bits 1 and 2 set, so both null arguments are replaced by defaults and the null
    // checks pass.
    this(null, null, 3, null);
  }

  @Override
  public final int getItemLayoutId() {
    return R.layout.item_draft;
  }

  @Override
  public final void onBinding(ViewDataBinding binding) {
    final ItemBinding itemBinding = (ItemBinding) binding;
    final RelativeLayout root = itemBinding.mainLayout;
    Intrinsics.checkNotNullExpressionValue(root, "rootView");
    // Actions are created fresh on every bind and read the item only when tapped, so rebinding a
    // recycled row needs no cleanup.
    ViewBindings.setOnClickAction(root, new DraftClickAction(itemBinding, this, 0));
    final ImageView view = itemBinding.image;
    Intrinsics.checkNotNullExpressionValue(view, "btnMore");
    ViewBindings.setOnClickAction(view, new DraftClickAction(itemBinding, this, 1));
  }

  public final Function1 itemClickListener;
  public final Function1 moreClickListener;

  public DraftListAdapter(
      final Function1 itemClickListener,
      final Function1 moreClickListener) {
    super(new ItemDiffCallback(4));
    Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
    Intrinsics.checkNotNullParameter(moreClickListener, "moreClickListener");
    this.itemClickListener = itemClickListener;
    this.moreClickListener = moreClickListener;
  }

  /** Bits of {@code mask} select the default for the corresponding listener. */
  public DraftListAdapter(Function1 onClickEntry, Function1 onClickMore, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Mask 1 replaces only the item listener and mask 2 only the more listener. If a bit is clear
    // and its argument is null, the null check in the main constructor fails.
    this((mask & 1) != 0 ? new NotificationCallbacks(29) : onClickEntry, (mask & 2) != 0 ? new DraftItemClickHandler(0) : onClickMore);
  }
}
