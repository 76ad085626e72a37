/*
 * Shows gifts as square cells in item_gift_present rows. Each cell is sized to itemSize whenever
 * it is bound, and root clicks go through a DispatchAction that holds the binding and this
 * adapter. itemSize is public and mutable, so callers set the cell size from outside.
 */
package app.gift2;

import app.chat.DispatchAction;
import app.binding.view.ViewBindings;
import app.databinding.PresentItemBinding;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;

public final class GiftPresentAdapter extends BindingListAdapter {

    public final kotlin.jvm.functions.Function1 itemClickListener;

    public int itemSize;

    public GiftPresentAdapter() {
        // Mask bit 1 selects RoomTaskFunction(8) as the default itemClickListener.
        this(null, 1, null);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_gift_present;
    }

    @Override
    public final void onBinding(ViewDataBinding binding) {
        PresentItemBinding presentItemBinding = (PresentItemBinding) binding;
        View root = presentItemBinding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewBindings.setOnClickAction(root, new DispatchAction(presentItemBinding, 29, this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BindingViewHolder) viewHolder, position);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void bindItem(BindingViewHolder bindingViewHolder, int position) {
        super.bindItem(bindingViewHolder, position);

        View view = bindingViewHolder.itemView;
        // Width and height both come from itemSize, which keeps cells square. At the default of 0
        // the cells get zero size, and a new value reaches only cells bound after it is assigned.
        view.getLayoutParams().width = this.itemSize;
        view.getLayoutParams().height = this.itemSize;
    }

    public GiftPresentAdapter(kotlin.jvm.functions.Function1 itemClickListener, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new RoomTaskFunction(8) : itemClickListener);
    }

    public GiftPresentAdapter(kotlin.jvm.functions.Function1 itemClickListener) {
        super(new GiftDiffCallback(2));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }
}
