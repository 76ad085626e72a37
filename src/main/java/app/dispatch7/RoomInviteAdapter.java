/*
 * Lists users with an invite button whose click action is built from LambdaDispatch with the
 * binding and this adapter. The invite listener is stored under itemClickListener, and bit 0 of
 * the mask constructor substitutes RoomTaskFunction(14), as the no-argument constructor does.
 */
package app.dispatch7;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import app.databinding.UserBinding;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;

import com.fenmevik.karaoke.R;

public final class RoomInviteAdapter extends BindingListAdapter {

    public final kotlin.jvm.functions.Function1 itemClickListener;

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_room_invite;
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void onBinding(ViewDataBinding viewDataBinding) {
        final var binding = (UserBinding) viewDataBinding;
        // Only the invite button gets a handler; the row root gets none here.
        TextView button = binding.btnInvite;
        ViewBindings.setOnClickAction(button, new LambdaDispatch(binding, 3, this));
    }

    public RoomInviteAdapter() {
        this(null, 1, null);
    }

    public RoomInviteAdapter(kotlin.jvm.functions.Function1 inviteClickListener) {
        super(new GiftDiffCallback(7));
        this.itemClickListener = inviteClickListener;
    }

    public RoomInviteAdapter(kotlin.jvm.functions.Function1 inviteClickListener, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new RoomTaskFunction(14) : inviteClickListener);
    }
}
