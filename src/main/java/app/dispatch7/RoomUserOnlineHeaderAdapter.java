/*
 * List adapter that inflates item_room_user_online_header rows and makes each row's root view
 * clickable. Taps are routed through a LambdaDispatch built from the row binding, selector 8 and
 * this adapter, which holds the click callback. Item diffing is delegated to GiftDiffCallback
 * built with argument 18.
 */
package app.dispatch7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import app.databinding.RoomMemberItemBinding;
import app.gift.GiftDiffCallback;
import app.viewmodel.BindingListAdapter;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoomUserOnlineHeaderAdapter extends BindingListAdapter {
    public final Function1 itemClickListener;

    public RoomUserOnlineHeaderAdapter() {
        // Passes mask bit 1 with a null listener, so the synthetic constructor substitutes a
        // default Result(3) callback.
        this(null, 1, null);
    }

    public RoomUserOnlineHeaderAdapter(Function1 itemClickListener) {
        super(new GiftDiffCallback(18));
        // A null listener throws here, so the stored callback is never null.
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }

    public /* synthetic */ RoomUserOnlineHeaderAdapter(Function1 function1, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask means "use the default"; when it is clear the given function1 is used
        // as is.
        this((i & 1) != 0 ? new Result(3) : function1);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final int getItemLayoutId() {
        return R.layout.item_room_user_online_header;
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void onBinding(ViewDataBinding bind) {
        // The cast relies on the layout from getItemLayoutId producing a RoomMemberItemBinding;
        // any other binding type throws ClassCastException.
        RoomMemberItemBinding roomMemberItemBinding = (RoomMemberItemBinding) bind;
        View root = roomMemberItemBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewBindings.setOnClickAction(root, new LambdaDispatch(roomMemberItemBinding, 8, this));
    }

}
