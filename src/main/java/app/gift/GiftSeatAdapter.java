/*
 * Lists gift receivers in item_seat_user_gift rows, diffed by receiver id through GiftDiffCallback
 * kind 0. Each row's container click is routed to a ClickDispatcher.
 */
package app.gift;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import app.billing.DatabaseQuery;

import com.fenmevik.karaoke.R;

import app.databinding.GiftReceiverItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GiftSeatAdapter extends BindingListAdapter {
    /**
     * The no-argument constructor fills this with DatabaseQuery(29). The single-argument
     * constructor stores whatever it is given.
     */
    public final Function1 itemClickListener;

    public GiftSeatAdapter() {
        // Mask 1 sets bit 0, so the null listener argument is ignored and the default is used.
        this(null, 1, null);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_seat_user_gift;
    }

    @Override
    public final void onBinding(ViewDataBinding dataBinding) {
        GiftReceiverItemBinding binding = (GiftReceiverItemBinding) dataBinding;
        // Gives the row container a ClickDispatcher that holds this binding and this adapter.
        binding.container.setOnClickListener(new app.util.ClickDispatcher(binding, 5, this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.bindItem((BindingViewHolder) holder, i);
    }

    // Falls back to a default listener when bit 0 of the mask is set.
    public GiftSeatAdapter(Function1 function1, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new DatabaseQuery(29) : function1);
    }

    public GiftSeatAdapter(Function1 itemClickListener) {
        super(new GiftDiffCallback(0));
        this.itemClickListener = itemClickListener;
    }
}
