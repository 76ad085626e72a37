/*
 * Lists ranked rooms and, beyond the base binding, pushes per-row values into the binding on every
 * bind: seatCount from rankingType, seatMode as a position number, and autoNext and approved flags
 * from displayMode. Clicks on the container are routed through LambdaDispatch with the binding and
 * this adapter.
 */
package app.dispatch7;

import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.databinding.RoomItemBinding3;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;

public final class RoomRankingAdapter extends BindingListAdapter {

    /**
     * rankingType starts at 1 from the constructor; displayMode starts at 0.
     */
    public int rankingType;
    public int displayMode;

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_room_ranking;
    }

    public final kotlin.jvm.functions.Function1 itemClickListener;

    @Override // app.viewmodel.BindingListAdapter
    public final void onBinding(ViewDataBinding viewDataBinding) {
        final var binding = (RoomItemBinding3) viewDataBinding;
        RelativeLayout c = binding.container;
        ViewBindings.setOnClickAction(c, new LambdaDispatch(binding, 5, this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        bindItem((BindingViewHolder) viewHolder, i);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void bindItem(BindingViewHolder bindingViewHolder, final int i) {
        super.bindItem(bindingViewHolder, i);
        var viewDataBinding = (RoomItemBinding3) bindingViewHolder.binding;
        viewDataBinding.setSeatCount(this.rankingType);
        // With displayMode above 0 numbering starts at 1; otherwise it starts at 4, so index 0
        // gets 4 and index 2 gets 6.
        if (this.displayMode > 0) {
            viewDataBinding.setSeatMode(i + 1);
            viewDataBinding.setAutoNext(true);
        } else {
            viewDataBinding.setSeatMode(i + 4);
            viewDataBinding.setAutoNext(false);
        }
        // True only for indexes 0 to 2 with a positive displayMode: i = 2 gives 3 < 4, true; i = 3
        // gives 4, false.
        viewDataBinding.setApproved(this.displayMode > 0 && i + 1 < 4);
    }

    public RoomRankingAdapter() {
        this(null, 1, null);
    }

    public RoomRankingAdapter(kotlin.jvm.functions.Function1 itemClickListener) {
        super(new GiftDiffCallback(9));
        this.itemClickListener = itemClickListener;
        this.rankingType = 1;
    }

    public RoomRankingAdapter(kotlin.jvm.functions.Function1 itemClickListener, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i substitutes RoomTaskFunction(16); the no-argument constructor passes 1.
        this((i & 1) != 0 ? new RoomTaskFunction(16) : itemClickListener);
    }
}
