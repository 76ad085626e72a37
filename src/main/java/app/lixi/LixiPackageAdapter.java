/*
 * Lists diamond packages for selection, plus one custom entry, using two view types.
 * getItemViewType maps each item's subtype to 1 or 2. onCreateViewHolder then inflates the
 * matching layout and gives the holder the matching callback. onBindViewHolder colors package
 * cards by their selected flag and sets the click actions. An item of neither subtype throws
 * NoWhenBranchMatchedException in both getItemViewType and onBindViewHolder.
 */
package app.lixi;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.view.ViewBindings;
import app.databinding.DiamondPackageBinding;
import app.databinding.SimpleItemBinding;
import app.dispatch7.LambdaDispatch;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.LixiDiamondPackage;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LixiPackageAdapter extends ListAdapter {
	/**
	 * Passed to every PackageViewHolder when it is created.
	 */
	public final kotlin.jvm.functions.Function1 onPackageClick;
	/**
	 * Passed to every CustomViewHolder when it is created.
	 */
	public final Function0 onCustomClick;

	static {
		new PackageAdapterCompanion(null);
	}

	public LixiPackageAdapter(kotlin.jvm.functions.Function1 onPackageClick, Function0 onCustomClick) {
		// Item identity and content checks come from the shared PackageDiffCallback singleton.
		super(PackageDiffCallback.INSTANCE);
		Intrinsics.checkNotNullParameter(onPackageClick, "onPackageClick");
		Intrinsics.checkNotNullParameter(onCustomClick, "onCustomClick");
		this.onPackageClick = onPackageClick;
		this.onCustomClick = onCustomClick;
	}

	// View type 1 is a diamond package, 2 the custom entry.
	@Override
	public final int getItemViewType(int i) {
		LixiDiamondPackage ldp = (LixiDiamondPackage) getItem(i);
		if (ldp instanceof LixiDiamondPackage.Package) {
			return 1;
		}
		if (!(ldp instanceof LixiDiamondPackage.Custom)) {
			throw new NoWhenBranchMatchedException();
		}
		return 2;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder o_, int i) {
		LixiDiamondPackage ldp = (LixiDiamondPackage) getItem(i);
		if (ldp instanceof LixiDiamondPackage.Package) {
			PackageViewHolder holder = (PackageViewHolder) o_;
			LixiDiamondPackage.Package pkg = (LixiDiamondPackage.Package) ldp;
			DiamondPackageBinding binding = holder.binding;
			// The package is also set as the binding variable, and the title text and colors below
			// are then set directly.
			binding.setDiamondPackage(pkg);
			TextView titleView = binding.titleView;
			titleView.setText(String.valueOf(pkg.getTotalValue()));
			// The stroke, background and text color are all set on every bind, so a recycled card
			// never keeps the selection colors of an earlier package.
			binding.secondCard.setStrokeColor(pkg.isSelected() ? -15039258 : -2697514);
			binding.firstCard.setCardBackgroundColor(!pkg.isSelected() ? -855310 : -15039258);
			titleView.setTextColor(pkg.isSelected() ? -1 : -16777216);
			ConstraintLayout root = binding.root;
			Intrinsics.checkNotNullExpressionValue(root, "containRoot");
			// The click is routed through LambdaDispatch, which is given the holder and this
			// package.
			ViewBindings.setOnClickAction(root, new LambdaDispatch(holder, 9, pkg));
			return;
		}
		if (!(ldp instanceof LixiDiamondPackage.Custom)) {
			throw new NoWhenBranchMatchedException();
		}
		// Only Custom items reach this point, and view type 2 ensures their holder is a
		// CustomViewHolder.
		CustomViewHolder holder = (CustomViewHolder) o_;
		SimpleItemBinding binding = holder.binding;
		TextView label = binding.label;
		Intrinsics.checkNotNullExpressionValue(label, "tvCustom");
		// The label and the arrow icon each get an action, and both run the holder's onClick, so
		// tapping either one has the same effect.
		ViewBindings.setOnClickAction(label, new CustomClickAction(holder, 0));
		ImageView icon = binding.icon;
		Intrinsics.checkNotNullExpressionValue(icon, "imgArrow");
		ViewBindings.setOnClickAction(icon, new CustomClickAction(holder, 1));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// View type 1 inflates the package layout, and any other value inflates the custom layout.
		if (i == 1) {
			int type = DiamondPackageBinding.ITEM_TYPE;
			DiamondPackageBinding binding = (DiamondPackageBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_lixi_diamond_package, parent, false);
			Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
			return new PackageViewHolder(binding, onPackageClick);
		}
		int type = SimpleItemBinding.ITEM_TYPE;
		SimpleItemBinding binding = (SimpleItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_lixi_diamond_custom, parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
		return new CustomViewHolder(binding, onCustomClick);
	}

	public static final class PackageAdapterCompanion {
		public PackageAdapterCompanion(DefaultConstructorMarker marker) {}
	}

	/**
	 * Holds the custom row binding and the callback that CustomClickAction runs.
	 */
	public static final class CustomViewHolder extends RecyclerView.ViewHolder {
		public final SimpleItemBinding binding;
		public final Function0 onClick;

		public CustomViewHolder(SimpleItemBinding binding, Function0 onClick) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			Intrinsics.checkNotNullParameter(onClick, "onClick");
			this.binding = binding;
			this.onClick = onClick;
		}
	}

	/**
	 * Holds the package card binding and the package click callback given at creation.
	 */
	public static final class PackageViewHolder extends RecyclerView.ViewHolder {
		public final DiamondPackageBinding binding;
		public final kotlin.jvm.functions.Function1 onClick;

		public PackageViewHolder(DiamondPackageBinding binding, kotlin.jvm.functions.Function1 onClick) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			Intrinsics.checkNotNullParameter(onClick, "onClick");
			this.binding = binding;
			this.onClick = onClick;
		}
	}
}
