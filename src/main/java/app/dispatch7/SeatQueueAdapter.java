/*
 * List adapter for the seat queue, with each row inflated from item_room_seat_queue. Each new
 * binding gets its remove and approve buttons wired once to SeatActionHandler, which passes the
 * row's current seat to removeClickListener or approveClickListener. On every bind, after the base
 * class sets the item, the row also receives a 1-based seat number and the adapter-wide locked and
 * speaking flags. Those flags are plain fields, so changing them does not redraw anything by
 * itself; only rows bound afterwards show the new values.
 */
package app.dispatch7;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;

import app.viewmodel.BindingListAdapter;

import app.viewmodel.BindingViewHolder;

import app.databinding.RoomSeatItemBindingBase;

import kotlin.jvm.functions.Function1;

import app.gift.GiftDiffCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import app.room.RoomTaskFunction;

import app.binding.view.ViewBindings;

public final class SeatQueueAdapter extends BindingListAdapter {

    public final Function1 approveClickListener;
    /**
     * Shared by every row and copied into each binding's isLocked on every bind.
     */
    public boolean locked;
    public final Function1 removeClickListener;
    /**
     * Shared by every row and passed to each binding's setSelf on every bind.
     */
    public boolean speaking;

    public SeatQueueAdapter() {
        // Mask 3 sets bits 0 and 1, so both listeners fall back to their defaults.
        this(null, null, 3, null);
    }

    public SeatQueueAdapter(Function1 function1, Function1 function12) {
        super(new GiftDiffCallback(13));
        Intrinsics.checkNotNullParameter(function1, "removeClickListener");
        Intrinsics.checkNotNullParameter(function12, "approveClickListener");
        this.removeClickListener = function1;
        this.approveClickListener = function12;
    }

    // Bits 0 and 1 of the mask select the default remove and approve listeners.
    public SeatQueueAdapter(Function1 function1, Function1 function12, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new RoomTaskFunction(20) : function1, (i & 2) != 0 ? new RoomTaskFunction(21) : function12);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((BindingViewHolder) viewHolder, i);
    }

    @Override
    public final void bindItem(BindingViewHolder bindingViewHolder, int i) {
        super.bindItem(bindingViewHolder, i);
        RoomSeatItemBindingBase roomSeatItemBindingBase = (RoomSeatItemBindingBase) bindingViewHolder.binding;
        // Adapter positions start at 0, so row 0 shows seat 1 and row 4 shows seat 5.
        roomSeatItemBindingBase.setSeatNumber(i + 1);
        roomSeatItemBindingBase.setIsLocked(this.locked);
        roomSeatItemBindingBase.setSelf(this.speaking);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_room_seat_queue;
    }

    @Override
    public final void onBinding(ViewDataBinding viewDataBinding) {
        RoomSeatItemBindingBase roomSeatItemBindingBase = (RoomSeatItemBindingBase) viewDataBinding;
        TextView textView = roomSeatItemBindingBase.btnRemove;
        Intrinsics.checkNotNullExpressionValue(textView, "btnRemove");
        // Action id 0 routes to removeClickListener; id 1 below routes to approveClickListener.
        ViewBindings.setOnClickAction(textView, new SeatActionHandler(roomSeatItemBindingBase, this, 0));
        TextView textView2 = roomSeatItemBindingBase.btnApprove;
        Intrinsics.checkNotNullExpressionValue(textView2, "btnApprove");
        ViewBindings.setOnClickAction(textView2, new SeatActionHandler(roomSeatItemBindingBase, this, 1));
    }
}
