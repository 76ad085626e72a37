/*
 * Shows gift packages as rows, and each row holds a horizontal list of that package's gift icons.
 * The row layout and container click come from the BindingListAdapter hooks getItemLayoutId and
 * onBinding. onBindViewHolder binds the row, gives its nested RecyclerView a
 * LixiPackageGiftIconAdapter and submits the package's items. Two click listeners are kept, and
 * the mask constructor puts ModuleLambdaDispatcher defaults in place of any listener it omits.
 */
package app.lixi;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.databinding.AbstractGiftPackageBinding;
import app.dispatch4.CallbackDispatcher;
import app.dispatch7.LambdaDispatch;
import app.dispatch7.ModuleLambdaDispatcher;
import app.gift.GiftDiffCallback;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.LixiGiftPackage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GiftPackageAdapter extends BindingListAdapter {
	public final kotlin.jvm.functions.Function1 itemClickListener;
	public final kotlin.jvm.functions.Function1 itemGiftClickListener;

	public GiftPackageAdapter() {
		// Mask 3 sets both bits, so both listeners take their defaults.
		this(null, null, 3, null);
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.item_lixi_gift_package;
	}

	@Override
	public final void onBinding(ViewDataBinding dataBinding) {
		AbstractGiftPackageBinding binding = (AbstractGiftPackageBinding) dataBinding;
		ConstraintLayout contentLayout = binding.contentLayout;
		Intrinsics.checkNotNullExpressionValue(contentLayout, "giftContainer");
		// The container click is routed through LambdaDispatch, which is given the binding and
		// this adapter.
		ViewBindings.setOnClickAction(contentLayout, new LambdaDispatch(binding, 10, this));
	}

	// Each package row hosts a horizontal list of its gift icons.
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder o_, int i, List list) {
		BindingViewHolder holder = (BindingViewHolder) o_;
		Intrinsics.checkNotNullParameter(list, "payloads");
		bindItem(holder, i);
		// A new nested adapter is built on every bind, so a recycled row never keeps the icon
		// adapter of the package it showed before.
		BindingListAdapter adapter = new LixiPackageGiftIconAdapter(new CallbackDispatcher(this, 18));
		RecyclerView optionList = ((AbstractGiftPackageBinding) holder.binding).optionList;
		// Orientation 0 makes the list horizontal, and it is not reversed.
		optionList.setLayoutManager(new LinearLayoutManager(optionList.getContext(), 0, false));
		optionList.setAdapter(adapter);
		optionList.setItemAnimator(null);
		// The nested list receives the items of the package at this position.
		adapter.submitList(((LixiGiftPackage) getItem(i)).getItems());
	}

	public GiftPackageAdapter(kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 itemGiftClickListener, int mask, DefaultConstructorMarker marker) {
		// Bit 1 replaces itemClickListener and bit 2 replaces itemGiftClickListener. For example,
		// mask 2 keeps the given item listener and uses the default only for the gift listener.
		this((mask & 1) != 0 ? new ModuleLambdaDispatcher(6) : itemClickListener, (mask & 2) != 0 ? new ModuleLambdaDispatcher(4) : itemGiftClickListener);
	}

	public GiftPackageAdapter(kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 itemGiftClickListener) {
		super(new GiftDiffCallback(21));
		Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
		Intrinsics.checkNotNullParameter(itemGiftClickListener, "itemGiftClickListener");
		this.itemClickListener = itemClickListener;
		this.itemGiftClickListener = itemGiftClickListener;
	}
}
