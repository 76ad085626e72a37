/*
 * Shows playlists as grid cells from R.layout.item_playlist_grid in a BindingListAdapter whose
 * list diffs use ChatDiffCallback(12). A tap on a cell's root runs a DispatchAction built from the
 * cell binding and this adapter, and itemClickListener holds the callback given at construction,
 * or a DefaultListener when none is given.
 */
package app.playlist.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.chat.ChatDiffCallback;
import app.chat.DispatchAction;
import app.listener.DefaultListener;
import app.databinding.PlaylistBinding;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistGridAdapter extends BindingListAdapter {
    /**
     * Zero, the default, or any negative value keeps the width from the item layout.
     */
    public int itemWidth;
    public final Function1 itemClickListener;

    public PlaylistGridAdapter() {
        this(null, 1, null);
    }

    public PlaylistGridAdapter(Function1 itemClickListener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of mask set means no listener was supplied, so DefaultListener(22) takes its
        // place; the no-argument constructor passes mask 1 with a null listener.
        this((mask & 1) != 0 ? new DefaultListener(22) : itemClickListener);
    }

    public PlaylistGridAdapter(Function1 itemClickListener) {
        super(new ChatDiffCallback(12));
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_playlist_grid;
    }

    @Override
    public final void onBinding(ViewDataBinding binding) {
        ViewDataBinding playlistBinding = (PlaylistBinding) binding;

        View root = playlistBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        DispatchAction dispatchAction = new DispatchAction(playlistBinding, 18, this);
        ViewBindings.setOnClickAction(root, dispatchAction);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public final void bindItem(BindingViewHolder bindingViewHolder, int position) {
        super.bindItem(bindingViewHolder, position);

        // A positive width overrides the item layout's own width
        if (this.itemWidth > 0) {
            View view = bindingViewHolder.itemView;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The params object is changed in place during the bind, and a later change to
            // itemWidth reaches only rows bound after it.
            layoutParams.width = this.itemWidth;
        }
    }
}
