/*
 * Lists room members with an invite button whose label and color follow each member's
 * statusSeatInvite. "Inviting" shows txt_chat_unsend in black, "Invited" shows txt_sat in
 * sub_title_color, and any other value shows txt_invite in black. Clicks on the button go through
 * LambdaDispatch with the binding and this adapter, and the listener defaults to
 * RoomTaskFunction(15) through the mask constructor.
 */
package app.dispatch7;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.databinding.AbstractRoomMemberBinding;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomMember;

public final class SeatInviteAdapter extends BindingListAdapter {

    public final kotlin.jvm.functions.Function1 itemClickListener;

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_room_invite_seat;
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void onBinding(ViewDataBinding viewDataBinding) {
        final var binding = (AbstractRoomMemberBinding) viewDataBinding;
        TextView button = binding.btnInvite;
        ViewBindings.setOnClickAction(button, new LambdaDispatch(binding, 4, this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        bindItem((BindingViewHolder) viewHolder, i);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void bindItem(BindingViewHolder viewHolder, int i) {
        final ViewDataBinding binding = viewHolder.binding;
        super.bindItem(viewHolder, i);
        RoomMember member = (RoomMember) getItem(i);
        // States match as exact, case-sensitive strings, so "inviting" would take the default
        // branch.
        String statusSeatInvite = member.getStatusSeatInvite();
        if (!kotlin.jvm.internal.Intrinsics.areEqual(statusSeatInvite, "Inviting")) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(statusSeatInvite, "Invited")) {
                // "Invite", an unknown status or none at all
                final var memberBinding = (AbstractRoomMemberBinding) binding;
                TextView textView = memberBinding.btnInvite;
                // Text and color are set in all three branches so a recycled row never keeps the
                // previous member's state.
                textView.setText(memberBinding.getRoot().getContext().getString(R.string.txt_invite));
                memberBinding.btnInvite.setTextColor(memberBinding.getRoot().getContext().getResources().getColor(R.color.black));
            } else {
                final var memberBinding = (AbstractRoomMemberBinding) binding;
                TextView textView = memberBinding.btnInvite;
                // "Invited" is the only state whose text uses sub_title_color.
                textView.setText(memberBinding.getRoot().getContext().getString(R.string.txt_sat));
                memberBinding.btnInvite.setTextColor(memberBinding.getRoot().getContext().getResources().getColor(R.color.sub_title_color));
            }
        } else {
            final var memberBinding = (AbstractRoomMemberBinding) binding;
            TextView textView = memberBinding.btnInvite;
            textView.setText(memberBinding.getRoot().getContext().getString(R.string.txt_chat_unsend));
            memberBinding.btnInvite.setTextColor(memberBinding.getRoot().getContext().getResources().getColor(R.color.black));
        }
    }

    public SeatInviteAdapter() {
        this(null, 1, null);
    }

    public SeatInviteAdapter(kotlin.jvm.functions.Function1 inviteClickListener) {
        super(new GiftDiffCallback(8));
        this.itemClickListener = inviteClickListener;
    }

    public SeatInviteAdapter(kotlin.jvm.functions.Function1 inviteClickListener, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i substitutes RoomTaskFunction(15); the no-argument constructor passes 1.
        this((i & 1) != 0 ? new RoomTaskFunction(15) : inviteClickListener);
    }
}
