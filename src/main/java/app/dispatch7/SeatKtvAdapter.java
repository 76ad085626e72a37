/*
 * List adapter for karaoke seat rows, each inflated from item_seat_ktv. When a row's binding is
 * created, frame2 is clipped to its outline. Clicks on frame3 go to a ClickDispatcher built from
 * the binding, the code 8 and this adapter. The caller's listener is kept in itemClickListener,
 * and the item data itself is bound by the base class's bindItem.
 */
package app.dispatch7;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;

import app.viewmodel.BindingListAdapter;

import app.viewmodel.BindingViewHolder;

import app.databinding.RoomSeatBinding2;

import kotlin.jvm.functions.Function1;

import app.gift.GiftDiffCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import app.room.RoomTaskFunction;

public final class SeatKtvAdapter extends BindingListAdapter {

    public final Function1 itemClickListener;

    public SeatKtvAdapter() {
        // Passes mask 1 with a null listener, so the mask constructor substitutes the default
        // listener.
        this(null, 1, null);
    }

    public SeatKtvAdapter(Function1 function1) {
        super(new GiftDiffCallback(12));
        // A null listener throws here, so a caller wanting the default must go through the mask
        // constructor.
        Intrinsics.checkNotNullParameter(function1, "itemClickListener");
        this.itemClickListener = function1;
    }

    // Bit 0 of the mask selects the default click listener.
    public SeatKtvAdapter(Function1 function1, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new RoomTaskFunction(19) : function1);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.bindItem((BindingViewHolder) viewHolder, i);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_seat_ktv;
    }

    @Override
    public final void onBinding(ViewDataBinding viewDataBinding) {
        RoomSeatBinding2 roomSeatBinding2 = (RoomSeatBinding2) viewDataBinding;
        // Content drawn in frame2 is cut to the shape of its outline rather than its rectangular
        // bounds.
        roomSeatBinding2.frame2.setClipToOutline(true);
        roomSeatBinding2.frame3.setOnClickListener(new app.util.ClickDispatcher(roomSeatBinding2, 8, this));
    }
}
