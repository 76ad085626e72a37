/*
 * Shows gifts as fixed-width cells with at most one selected row, and reports the selected gift to
 * itemClickListener each time that row is bound. Row clicks go through a PositionClickListener
 * that holds this adapter and the row position.
 */
package app.gift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PositionClickListener;
import app.billing.DatabaseQuery;
import app.chat.ChatDiffCallback;
import app.databinding.GiftItemBinding3;
import app.sing.ValueSupplier;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftListAdapter extends BindingListAdapter {
    public final Function1 itemClickListener;
    public final Function0 lixiClickListener;
    /**
     * Applied as every cell's layout width on bind; it stays 0 until it is set.
     */
    public int itemWidth;
    /**
     * Starts at 0, so the first row is the selected one until this changes.
     */
    public int selectedPosition;

    public GiftListAdapter() {
        this(null, null, 3, null);
    }

    public GiftListAdapter(Function1 itemClickListener, Function0 itemLixiClickListener) {
        super(new ChatDiffCallback(28));
        this.itemClickListener = itemClickListener;
        this.lixiClickListener = itemLixiClickListener;
    }

    // Bits of i choose which listeners fall back to their defaults.
    public GiftListAdapter(Function1 itemClickListener, Function0 itemLixiClickListener, int i, DefaultConstructorMarker marker) {
        // With the no-argument constructor i is 3, so both listeners take their defaults: a
        // DatabaseQuery built with 28 and a ValueSupplier built with 6.
        this((i & 1) != 0 ? new DatabaseQuery(28) : itemClickListener, (i & 2) != 0 ? new ValueSupplier(6) : itemLixiClickListener);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_gift;
    }

    @Override
    public final void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);
        GiftItemBinding3 giftItemBinding3 = (GiftItemBinding3) holder.binding;
        giftItemBinding3.giftNameText.setSelected(true);
        View view = holder.itemView;
        view.getLayoutParams().width = this.itemWidth;
        // The listener fires on every bind of the selected row, including rebinds after list
        // updates, not only on clicks.
        if (position == this.selectedPosition) {
            view.setSelected(true);
            Object gift = getItem(position);
            Intrinsics.checkNotNullExpressionValue(gift, "getItem(...)");
            this.itemClickListener.invoke(gift);
        } else {
            view.setSelected(false);
        }
        view.setOnClickListener(new PositionClickListener(this, position, 1));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }
}
