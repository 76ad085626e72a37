/*
 * Shows trending recordings as data-bound rows of the trending item layout, with an optional
 * forced size. Each row's root gets one click action when its binding is created; that action
 * holds the row binding and this adapter. itemWidth and itemHeight are applied on every bind, so
 * set them before rows are bound for all rows to match.
 */
package app.explore;

import app.chat.ChatDiffCallback;
import app.chat.DispatchAction;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;

import app.listener.DefaultListener;

import com.fenmevik.karaoke.R;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.RecordingItemBinding11;

import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

public final class TrendingRecordingAdapter extends BindingListAdapter
{

    public final kotlin.jvm.functions.Function1 itemClickListener;
    public int itemHeight;
    public int itemWidth;

    /**
     * Initialize TrendingRecordingAdapter.
     */
    public TrendingRecordingAdapter() {
        // Passes a null listener with mask 1, which the defaults constructor replaces with
        // DefaultListener(14).
        this(null, 1, null);
    }

    // Fills in defaulted arguments; bit 0 of defaultsMask selects the default click listener.
    public TrendingRecordingAdapter(kotlin.jvm.functions.Function1 itemClickListener, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? new DefaultListener(14) : itemClickListener);
    }

    public TrendingRecordingAdapter(kotlin.jvm.functions.Function1 itemClickListener) {
        // Rows are diffed by a ChatDiffCallback. The listener null check can only come after
        // super, because a constructor must call super first.
        super(new ChatDiffCallback(23));
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_recording_trending;
    }

    @Override
    public void onBinding(ViewDataBinding binding) {
        RecordingItemBinding11 itemBinding = (RecordingItemBinding11) binding;
        View root = itemBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewBindings.setOnClickAction(root, new DispatchAction(itemBinding, 20, this));
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position) {
        View root = holder.itemView;
        super.bindItem(holder, position);
        // A value of 0 or less keeps the layout's own size. Holders are reused, so a row that was
        // resized earlier keeps that size if the field later drops to 0.
        if (this.itemWidth > 0) {
            root.getLayoutParams().width = this.itemWidth;
        }
        if (this.itemHeight > 0) {
            root.getLayoutParams().height = this.itemHeight;
        }
    }
}
