/*
 * A RecyclerView list adapter for gift rows built with data binding, comparing items through
 * GiftDiffCallback(1) and inflating item_fan_gift. When a binding is created, its container view
 * gets a click action. At bind time each row also gets its 1-based position. The listener is
 * checked for null and kept in a public field.
 */
package obtemex;

import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.chat.DispatchAction;
import app.databinding.PresentItemBinding3;
import app.gift.GiftDiffCallback;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function1;

import app.listener.DefaultListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftAdapter extends BindingListAdapter {

    /**
     * Never null: the constructor rejects null, and the default constructors supply
     * DefaultListener(23).
     */
    public final Function1 clickListener;

    public GiftAdapter() {
        this(null, 1, null);
    }

    /**
     * Kotlin default-argument form: when bit 0 of mask is set, the given listener is ignored and
     * DefaultListener(23) is used; the no-argument constructor passes mask 1.
     */
    public GiftAdapter(Function1 itemClickListener, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new DefaultListener(23) : itemClickListener);
    }

    public GiftAdapter(Function1 itemClickListener) {
        super(new GiftDiffCallback(1));
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.clickListener = itemClickListener;
    }

    @Override
    public final void onBinding(ViewDataBinding binding) {
        PresentItemBinding3 gamePackageBinding = (PresentItemBinding3) binding;
        RelativeLayout rootView = gamePackageBinding.container;
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        // The click dispatches a DispatchAction that holds the row's binding, the code 24 and this
        // adapter.
        ViewBindings.setOnClickAction(rootView, new DispatchAction(gamePackageBinding, 24, this));
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_fan_gift;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is cast to BindingViewHolder, so the adapter must create only that kind.
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public final void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);
        PresentItemBinding3 binding = (PresentItemBinding3) holder.binding;
        // The index is shown 1-based, so the first row gets 1.
        binding.setIndex(position + 1);
    }
}
