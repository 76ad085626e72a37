package app.duet;

import com.fenmevik.karaoke.R;

import app.chat.ChatDiffCallback;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Duet recordings of an explore section; a tap on a row hands its recording to clickListener.
 */
public final class DuetAdapter extends BindingListAdapter {
    public final Function1 clickListener;

    public DuetAdapter(Function1 clickListener) {
        super(new ChatDiffCallback(9));
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_duet_trending;
    }

    @Override
    public final void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The row's recording is read at tap time, so a recycled row reports its current item.
        holder.binding.getRoot().setOnClickListener(v -> {
            int current = holder.getBindingAdapterPosition();
            if (current != -1) clickListener.invoke(getItem(current));
        });
    }
}
