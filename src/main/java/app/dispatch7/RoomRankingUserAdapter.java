/*
 * Lists users in a room ranking and, on every bind, pushes level from scoreType, position from
 * sortType, a row number, and selected and visible flags from highlightMode into the binding.
 * Clicks on the container are routed through LambdaDispatch with the binding and this adapter.
 */
package app.dispatch7;

import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.databinding.UserRowBinding;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;

public final class RoomRankingUserAdapter extends BindingListAdapter {

    /**
     * scoreType starts at 2 and sortType at 1 from the constructor; highlightMode starts at 0.
     */
    public int scoreType;
    public int sortType;
    public int highlightMode;

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_room_ranking_user;
    }

    public final kotlin.jvm.functions.Function1 itemClickListener;

    @Override // app.viewmodel.BindingListAdapter
    public final void onBinding(ViewDataBinding viewDataBinding) {
        final var binding = (UserRowBinding) viewDataBinding;
        RelativeLayout c = binding.container;
        ViewBindings.setOnClickAction(c, new LambdaDispatch(binding, 6, this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        bindItem((BindingViewHolder) viewHolder, i);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void bindItem(BindingViewHolder viewHolder, final int i) {
        super.bindItem(viewHolder, i);
        var binding = (UserRowBinding) viewHolder.binding;
        binding.setLevel(this.scoreType);
        binding.setPosition(this.sortType);
        // A positive highlightMode numbers rows from 1 and sets selected; otherwise numbering
        // starts at 4, with index 0 getting 4, and selected is false.
        if (this.highlightMode > 0) {
            binding.setCount(i + 1);
            binding.setSelected(true);
        } else {
            binding.setCount(i + 4);
            binding.setSelected(false);
        }
        // Visible only for the first three rows under a positive highlightMode: i = 2 gives count
        // 3, visible; i = 3 gives 4, not visible.
        binding.setVisible(this.highlightMode > 0 && i + 1 < 4);
    }

    public RoomRankingUserAdapter() {
        this(null, 1, null);
    }

    public RoomRankingUserAdapter(kotlin.jvm.functions.Function1 itemClickListener) {
        super(new GiftDiffCallback(10));
        this.itemClickListener = itemClickListener;
        this.scoreType = 2;
        this.sortType = 1;
    }

    public RoomRankingUserAdapter(kotlin.jvm.functions.Function1 itemClickListener, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i substitutes RoomTaskFunction(17); the no-argument constructor passes 1.
        this((i & 1) != 0 ? new RoomTaskFunction(17) : itemClickListener);
    }
}
