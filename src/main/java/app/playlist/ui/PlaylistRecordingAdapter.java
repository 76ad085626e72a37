/*
 * Lists a playlist's recordings from R.layout.item_playlist_recording and highlights at most one
 * row, the one whose position equals selectedPosition. Each row's root forwards its recording to
 * itemClickListener and its more button to moreClickListener, through RecordingClickAction with
 * codes 0 and 1; getItems and setItems wrap getCurrentList and submitList.
 */
package app.playlist.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.chat.ChatDiffCallback;
import app.listener.DefaultListener;
import app.databinding.RecordingDetailBinding;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistRecordingAdapter extends BindingListAdapter {
    public final Function1 itemClickListener;
    public final Function1 moreClickListener;
    /**
     * -1 by default, which matches no position, so no row is highlighted; assigning the field
     * alone does not redraw rows, which read it when next bound.
     */
    public int selectedPosition;

    public PlaylistRecordingAdapter() {
        this(null, null, 3, null);
    }

    public PlaylistRecordingAdapter(Function1 itemClickListener, Function1 moreClickListener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of mask replaces a missing item listener with DefaultListener(23) and bit 2 a
        // missing more listener with DefaultListener(24); the no-argument constructor passes 3,
        // setting both.
        this((mask & 1) != 0 ? new DefaultListener(23) : itemClickListener, (mask & 2) != 0 ? new DefaultListener(24) : moreClickListener);
    }

    public PlaylistRecordingAdapter(Function1 itemClickListener, Function1 moreClickListener) {
        super(new ChatDiffCallback(13));
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(moreClickListener, "moreClickListener");
        this.itemClickListener = itemClickListener;
        this.moreClickListener = moreClickListener;
        this.selectedPosition = -1;
    }

    /** The rows shown, in order. */
    public final java.util.List getItems() {
        return getCurrentList();
    }

    /** Shows these rows; null clears the list. */
    public final void setItems(java.util.List items) {
        submitList(items);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_playlist_recording;
    }

    @Override
    public final void onBinding(ViewDataBinding binding) {
        RecordingDetailBinding recordingDetailBinding = (RecordingDetailBinding) binding;

        View root = recordingDetailBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        RecordingClickAction recordingClickAction = new RecordingClickAction(recordingDetailBinding, this, 0);
        ViewBindings.setOnClickAction(root, recordingClickAction);

        ImageView btnMore = recordingDetailBinding.btnMore;
        Intrinsics.checkNotNullExpressionValue(btnMore, "btnMore");
        RecordingClickAction recordingClickAction2 = new RecordingClickAction(recordingDetailBinding, this, 1);
        ViewBindings.setOnClickAction(btnMore, recordingClickAction2);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public final void bindItem(BindingViewHolder bindingViewHolder, int position) {
        // Every bound row gets an explicit true or false, so a recycled view never keeps the
        // highlight of the row it showed before; with selectedPosition 2, only position 2 gets
        // true.
        super.bindItem(bindingViewHolder, position);
        ((RecordingDetailBinding) bindingViewHolder.binding).setSelected(this.selectedPosition == position);
    }
}
