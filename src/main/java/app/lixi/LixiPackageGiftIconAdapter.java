/*
 * Shows a package's gift icons through the BindingListAdapter hooks: a fixed item layout, and a
 * root click listener set in onBinding. The mask constructor uses a ModuleLambdaDispatcher default
 * when no listener is given.
 */
package app.lixi;

import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

import app.databinding.GiftItemBinding2;
import app.gift.GiftDiffCallback;
import app.dispatch7.ModuleLambdaDispatcher;
import app.viewmodel.BindingListAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LixiPackageGiftIconAdapter extends BindingListAdapter {
	public final kotlin.jvm.functions.Function1 itemClickListener;

	public LixiPackageGiftIconAdapter() {
		// Mask 1 puts the default dispatcher in place of itemClickListener.
		this(null, 1, null);
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.item_lixi_package_gift_icon;
	}

	@Override
	public final void onBinding(ViewDataBinding dataBinding) {
		ViewDataBinding binding = (GiftItemBinding2) dataBinding;
		// The root click goes through ClickDispatcher, which is given the binding and this
		// adapter.
		binding.getRoot().setOnClickListener(new app.util.ClickDispatcher(binding, 9, this));
	}

	public LixiPackageGiftIconAdapter(kotlin.jvm.functions.Function1 itemClickListener, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? new ModuleLambdaDispatcher(5) : itemClickListener);
	}

	public LixiPackageGiftIconAdapter(kotlin.jvm.functions.Function1 itemClickListener) {
		super(new GiftDiffCallback(20));
		Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
		this.itemClickListener = itemClickListener;
	}
}
