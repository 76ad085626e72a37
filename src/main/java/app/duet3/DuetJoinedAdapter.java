/*
 * Shows recordings in the item_duet_owner_joined layout, sends taps to a click function and draws
 * one shared avatar on every row. onBinding gives both the item root and its rootView layout a
 * RecordingAction, and each passes the row's Recording to clickListener. bindItem runs the base
 * binding and then loads avatarUrl into duetAvatar. The no-argument constructor goes through the
 * mask constructor, which puts a DefaultListener in place of the listener when bit 1 of the mask
 * is set.
 */
package app.duet3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.chat.ChatDiffCallback;
import app.databinding.AbstractRecordingItemBinding;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import app.listener.DefaultListener;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DuetJoinedAdapter extends BindingListAdapter {

    public final Function1 clickListener;
    /**
     * Read on every bind and shared by all positions, so a new value shows only on rows bound
     * after it is set.
     */
    public String avatarUrl;

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_duet_owner_joined;
    }

    @Override
    public final void onBinding(final ViewDataBinding binding) {
        AbstractRecordingItemBinding detail = (AbstractRecordingItemBinding) binding;
        final View root = detail.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        // Kind 0 and kind 1 pick the two click branches in RecordingAction. Both forward the
        // binding's current recording to clickListener when it is non-null.
        ViewBindings.setOnClickAction(root, new RecordingAction(detail, this, 0));
        LinearLayout rootView = detail.rootView;
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        ViewBindings.setOnClickAction(rootView, new RecordingAction(detail, this, 1));

    }


    public DuetJoinedAdapter(Function1 clickListener) {
        super(new ChatDiffCallback(9));
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder h = (BindingViewHolder) holder;
        this.bindItem(h, position);
    }

    @Override
    public final void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The avatar does not depend on position: every row loads the same avatarUrl into its own
        // image view.
        AppCompatImageView duetAvatar = ((AbstractRecordingItemBinding) holder.binding).duetAvatar;
        Intrinsics.checkNotNullExpressionValue(duetAvatar, "duetAvatar");
        String data = this.avatarUrl;
        int defaultRes = 0;

        ViewBindings.loadImage(duetAvatar, data, null, null, defaultRes, 8030);
    }

    public DuetJoinedAdapter(Function1 clickListener, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, a DefaultListener replaces the passed listener, so the null
        // passed by the no-argument constructor is never stored.
        this((mask & 1) != 0 ? (Function1) (new DefaultListener(12)) : clickListener);
    }

    public DuetJoinedAdapter() {
        this((Function1) null, 1, (DefaultConstructorMarker) null);
    }
}
