/*
 * RecyclerView list adapter for privacy options, bound through generated view bindings. Each row
 * shows one Privacy item and remembers the position of a checked item. Taps on the row container
 * go to a click task that receives the item, its position, this adapter and the holder.
 */
package app.audio3;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Privacy;

import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;
import app.databinding.PrivacyItemBinding;
import app.binding.view.ViewBindings;
import app.chat.MessageActionTask;
import app.gift.GiftDiffCallback;
import app.notification.flow.NotificationCallbacks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyAdapter extends BindingListAdapter {
    public final Function1 listener;
    /**
     * Set only when a checked item is bound. Binding an unchecked row never clears it, so it holds
     * the last checked position that was bound.
     */
    public int selectedPosition;

    public PrivacyAdapter() {
        this(null, 1, null);
    }

    public PrivacyAdapter(Function1 itemClickListener, int mask, DefaultConstructorMarker marker) {
        // Follows the Kotlin default-argument pattern: when bit 1 of mask is set, no listener was
        // given, so NotificationCallbacks(11) is used instead.
        this((mask & 1) != 0 ? new NotificationCallbacks(11) : itemClickListener);
    }

    public PrivacyAdapter(Function1 itemClickListener) {
        super(new GiftDiffCallback(28));
        // A null listener throws here, so the field always holds a listener.
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.listener = itemClickListener;
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_privacy;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder instanceForBuild, int param2) {
        // The holder must be a BindingViewHolder; any other type throws ClassCastException.
        bindItem((BindingViewHolder) instanceForBuild, param2);
    }

    @Override
    public final void bindItem(BindingViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        Privacy privacy = (Privacy) getItem(position);
        if (privacy.isChecked()) {
            this.selectedPosition = position;
        }
        RelativeLayout rootView = ((PrivacyItemBinding) viewHolder.binding).container;
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        // A new click task is attached on every bind, so it always carries the row's current item
        // and position.
        ViewBindings.setOnClickAction(rootView, new MessageActionTask(privacy, position, this, viewHolder, 4));
    }
}
