/*
 * List adapter for room member rows. onBinding attaches three MemberActionHandler clicks per row.
 * bindItem sets each row's online flag from pendingMode and the member's mic state, and its admin
 * flag from hostMode. The three click listeners come from the caller, or from
 * ModuleLambdaDispatcher defaults in the no-argument constructor.
 */
package app.dispatch7;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.databinding.RoomMemberItemBinding3;
import app.enums.MicQueueMode;
import app.gift.GiftDiffCallback;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomMember;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomMemberAdapter extends BindingListAdapter {

    /**
     * Read only in bindItem, so changing it or hostMode affects only rows bound afterwards.
     */
    public boolean pendingMode;
    public boolean hostMode;

    public final Function1 itemClick;
    public final Function1 approveClick;
    public final Function1 removeClick;

    public RoomMemberAdapter() {
        this(null, null, null, 7, null);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_room_user_online;
    }

    @Override
    public final void onBinding(ViewDataBinding binding) {
        RoomMemberItemBinding3 itemBinding = (RoomMemberItemBinding3) binding;
        ConstraintLayout rootView = itemBinding.rootLayout;
        // Codes 0, 1 and 2 route the whole row, nameView and roleView to itemClick, approveClick
        // and removeClick respectively.
        ViewBindings.setOnClickAction(rootView, new MemberActionHandler(itemBinding, this, 0));
        TextView approveButton = itemBinding.nameView;
        ViewBindings.setOnClickAction(approveButton, new MemberActionHandler(itemBinding, this, 1));
        TextView removeButton = itemBinding.roleView;
        ViewBindings.setOnClickAction(removeButton, new MemberActionHandler(itemBinding, this, 2));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder must be a BindingViewHolder, or the cast throws.
        bindItem((BindingViewHolder) holder, position);
    }


    @Override
    public final void bindItem(BindingViewHolder holder, int position) {
        ViewDataBinding binding = holder.binding;
        super.bindItem(holder, position);

        // Online is true only in pendingMode and when isMc equals the MC_PENDING type; every other
        // row gets false.
        if (pendingMode) {
            RoomMember member = (RoomMember) getItem(position);
            ((RoomMemberItemBinding3) binding).setOnline(member.isMc() == MicQueueMode.MC_PENDING.getType());
        } else {
            ((RoomMemberItemBinding3) binding).setOnline(false);
        }

        ((RoomMemberItemBinding3) binding).setAdmin(this.hostMode);
    }

    public RoomMemberAdapter(Function1 itemClickListener, Function1 approveClickListener, Function1 removeClickListener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set mask bit (1, 2, 4) replaces the matching listener with a
        // ModuleLambdaDispatcher; the no-argument constructor passes 7, so all three are replaced.
        this((mask & 1) != 0 ? new ModuleLambdaDispatcher(0) : itemClickListener, (mask & 2) != 0 ? new ModuleLambdaDispatcher(1) : approveClickListener, (mask & 4) != 0 ? new ModuleLambdaDispatcher(2) : removeClickListener);
    }

    public RoomMemberAdapter(Function1 itemClickListener, Function1 approveClickListener, Function1 removeClickListener) {
        // GiftDiffCallback(17) is the item diff callback handed to the base list adapter.
        super(new GiftDiffCallback(17));
        this.itemClick = itemClickListener;
        this.approveClick = approveClickListener;
        this.removeClick = removeClickListener;
    }

}
