/*
 * Lists room cards and attaches two handlers to each card's root view in onBinding: a click action
 * built from LambdaDispatch and a long-click listener built from ChatLongClickListener. Both are
 * given the binding and this adapter. The two listener fields are supplied by the caller or
 * replaced by defaults through the mask constructor.
 */
package app.dispatch7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import app.chat.ChatLongClickListener;
import app.databinding.RoomCardBinding;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;

import com.fenmevik.karaoke.R;

public final class RoomAdapter extends BindingListAdapter {

    public final kotlin.jvm.functions.Function1 itemClickListener;

    public final kotlin.jvm.functions.Function1 itemLongClickListener;

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_room;
    }

    public RoomAdapter() {
        this(null, null, 3, null);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void onBinding(ViewDataBinding viewDataBinding) {
        final var binding = (RoomCardBinding) viewDataBinding;
        View card = binding.getRoot();
        // The handlers get the binding and the adapter, not a position.
        ViewBindings.setOnClickAction(card, new LambdaDispatch(binding, 0, this));
        card.setOnLongClickListener(new ChatLongClickListener(binding, 2, this));
    }

    public RoomAdapter(kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 itemLongClickListener) {
        super(new GiftDiffCallback(3));
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    // Bits in i select the default listeners.
    public RoomAdapter(kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 itemLongClickListener, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 1 replaces only the click listener with RoomTaskFunction(9), 2 only the long-click
        // listener with RoomTaskFunction(10), and 3, which the no-argument constructor passes,
        // replaces both.
        this((i & 1) != 0 ? new RoomTaskFunction(9) : itemClickListener, (i & 2) != 0 ? new RoomTaskFunction(10) : itemLongClickListener);
    }
}
