/*
 * Lists seats and attaches a ClickDispatcher, built with the binding and this adapter, to each
 * binding's root through setOnClickListener rather than ViewBindings.setOnClickAction. Binding
 * adds nothing of its own, and the listener is supplied or, through bit 0 of the mask constructor,
 * defaults to RoomTaskFunction(18).
 */
package app.dispatch7;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RoomSeatBinding;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;

public final class SeatAdapter extends BindingListAdapter {

    public final kotlin.jvm.functions.Function1 itemClickListener;

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_seat;
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void onBinding(ViewDataBinding viewDataBinding) {
        final var binding = (RoomSeatBinding) viewDataBinding;
        binding.getRoot().setOnClickListener(new app.util.ClickDispatcher(binding, 7, this));
    }

    public SeatAdapter() {
        this(null, 1, null);
    }

    public SeatAdapter(kotlin.jvm.functions.Function1 itemClickListener) {
        super(new GiftDiffCallback(11));
        this.itemClickListener = itemClickListener;
    }

    public SeatAdapter(kotlin.jvm.functions.Function1 itemClickListener, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new RoomTaskFunction(18) : itemClickListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The base bindItem is called directly, since this class adds no per-row binding.
        super.bindItem((BindingViewHolder) viewHolder, i);
    }
}
