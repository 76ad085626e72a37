/*
 * Sets up list rows for diamond SKU items. Each row uses the item_diamond_sku layout, and binding
 * a row attaches a click action built from the row binding, this adapter and a fixed code. The
 * adapter keeps an optional click callback for that action. The no-argument constructor passes
 * mask 1, so a DatabaseQuery is used instead of the null argument.
 */
package app.billing2;

import app.binding.view.ViewBindings;
import app.chat.ChatDiffCallback;
import app.chat.DispatchAction;
import app.billing.DatabaseQuery;
import app.databinding.RowInfoBinding;
import app.viewmodel.BindingListAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public final class DiamondSkuAdapter extends BindingListAdapter {

    public final Function1 itemClickListener;

    public DiamondSkuAdapter() {
        // Mask 1 sets bit 0, so the null passed here is replaced by a DatabaseQuery.
        this(null, 1, null);
    }

    public DiamondSkuAdapter(Function1 itemClickListener) {
        super(new ChatDiffCallback(25));
        this.itemClickListener = itemClickListener;
    }

    // Uses a default listener when bit 0 of the mask is set
    public DiamondSkuAdapter(Function1 listener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // With bit 0 clear, the given listener is kept as passed, including null.
        this((mask & 1) != 0 ? new DatabaseQuery(24) : listener);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_diamond_sku;
    }

    @Override
    public final void onBinding(ViewDataBinding dataBinding) {
        // The cast requires this layout's binding to be a RowInfoBinding, or it throws
        // ClassCastException.
        RowInfoBinding binding = (RowInfoBinding) dataBinding;
        RelativeLayout rootView = binding.infoLayout;
        ViewBindings.setOnClickAction(rootView, new DispatchAction(binding, 21, this));
    }
}
