/*
 * List adapter for duet invite rows. It inflates item_duet_invite, and on each bind it attaches
 * DuetInviteAction click handlers to the row root, the account area and the join button. The
 * handlers read the three Function1 listeners fixed at construction when a click happens. The
 * no-argument constructor passes mask 7 to the masked constructor, which swaps each flagged
 * listener for a ChatCallback default.
 */
package app.duet2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import app.chat.ChatCallback;
import app.chat.ChatDiffCallback;
import app.databinding.RecordingItemBinding4;
import app.viewmodel.BindingListAdapter;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DuetInviteAdapter extends BindingListAdapter {

    public final Function1 itemClickListener;
    public final Function1 viewAccountClickListener;
    public final Function1 joinDuetClickListener;

    public DuetInviteAdapter() {
        this(null, null, null, 7, null);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_duet_invite;
    }

    /**
     * New actions are built on every bind and replace the earlier handlers on the same views. Each
     * action keeps the binding rather than the item, so a recycled row reports whichever recording
     * is bound when it is clicked.
     */
    @Override
    public final void onBinding(ViewDataBinding binding2) {
        // The cast needs the layout from getItemLayoutId to produce a RecordingItemBinding4; any
        // other binding fails here with ClassCastException.
        RecordingItemBinding4 binding = (RecordingItemBinding4) binding2;
        View root = binding.getRoot();

        DuetInviteAction itemAction = new DuetInviteAction(binding, this, 0);
        ViewBindings.setOnClickAction(root, itemAction);

        ConstraintLayout thumbnailView = binding.viewAccount;
        DuetInviteAction accountAction = new DuetInviteAction(binding, this, 1);
        ViewBindings.setOnClickAction(thumbnailView, accountAction);

        TextView buttonView = binding.btnJoinDuet;
        DuetInviteAction joinAction = new DuetInviteAction(binding, this, 2);
        ViewBindings.setOnClickAction(buttonView, joinAction);
    }

    public DuetInviteAdapter(
            Function1 itemClickListener,
            Function1 viewAccountClickListener,
            Function1 joinDuetClickListener) {
        super(new ChatDiffCallback(6));
        this.itemClickListener = itemClickListener;
        this.viewAccountClickListener = viewAccountClickListener;
        this.joinDuetClickListener = joinDuetClickListener;
    }

    public DuetInviteAdapter(
            Function1 itemClickListener,
            Function1 viewAccountClickListener,
            Function1 joinDuetClickListener,
            int mask,
            DefaultConstructorMarker marker) {
        // Bit 1 replaces the item listener, bit 2 the account listener and bit 4 the join
        // listener. For example, mask 7 (1|2|4) replaces all three, so the nulls from the
        // no-argument constructor are never stored. Mask 5 would keep only the account listener
        // that was passed in.
        this((mask & 1) != 0 ? new ChatCallback(27) : itemClickListener,
                (mask & 2) != 0 ? new ChatCallback(28) : viewAccountClickListener,
                (mask & 4) != 0 ? new ChatCallback(29) : joinDuetClickListener);
    }
}
