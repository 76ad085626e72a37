/*
 * List adapter for Notification rows that inflates item_notification for each item. It sends
 * clicks on the card and on the avatar image to two caller-supplied listeners through
 * NotificationBindAction. Rows are diffed by the GiftDiffCallback passed to BindingListAdapter.
 */
package app.notification.flow;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import app.databinding.NotificationItemBaseBinding;
import app.gift.GiftDiffCallback;
import app.viewmodel.BindingListAdapter;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends BindingListAdapter {
    public final Function1 itemClickListener;
    public final Function1 moreButtonClickListener;
    /**
     * Colour painted on each clicked card. It starts at -1, and NotificationBindAction reads it on
     * every click, so a change here applies to later clicks.
     */
    public int highlightColor;

    public NotificationAdapter() {
        // Mask 3 sets both default bits, so both listeners become the no-op
        // NotificationCallbacks(0) and (1).
        this(null, null, 3, null);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_notification;
    }

    @Override
    public final void onBinding(ViewDataBinding binding) {
        NotificationItemBaseBinding itemBinding = (NotificationItemBaseBinding) binding;
        CardView rootView = itemBinding.cardView;
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        // Action id 0 sends card clicks to itemClickListener.
        ViewBindings.setOnClickAction(rootView, new NotificationBindAction(itemBinding, this, 0));
        ImageView btnMore = itemBinding.avatarView;
        Intrinsics.checkNotNullExpressionValue(btnMore, "btnMore");
        // The avatar image, held here as btnMore, gets action id 1, which calls
        // moreButtonClickListener.
        ViewBindings.setOnClickAction(btnMore, new NotificationBindAction(itemBinding, this, 1));
    }

    public NotificationAdapter(Function1 function1, Function1 function12, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask replaces the first listener and bit 2 the second, ignoring the passed
        // value for each set bit. For example, mask 2 keeps function1 but defaults the second
        // listener.
        this((i & 1) != 0 ? new NotificationCallbacks(0) : function1, (i & 2) != 0 ? new NotificationCallbacks(1) : function12);
    }

    public NotificationAdapter(Function1 itemClickListener, Function1 moreButtonClickListener) {
        super(new GiftDiffCallback(26));
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(moreButtonClickListener, "moreButtonClickListener");
        this.itemClickListener = itemClickListener;
        this.moreButtonClickListener = moreButtonClickListener;
        this.highlightColor = -1;
    }
}
