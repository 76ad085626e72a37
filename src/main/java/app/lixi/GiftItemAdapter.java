/*
 * Binds a list of gift items, each shown as an icon plus an "x<quantity>" label, and compares
 * items with a shared static diff callback. onCreateViewHolder inflates the gift icon layout into
 * a GiftItemViewHolder. onBindViewHolder then looks up the item at the position and fills that
 * holder's binding. Items arrive through ListAdapter's submitList.
 */
package app.lixi;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.view.ViewBindings;
import app.databinding.ImageTextItemBinding;
import app.gift.GiftDiffCallback;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.LixiGiftItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftItemAdapter extends ListAdapter {
	public static final GiftDiffCallback DIFF_CALLBACK;

	static {
		new GiftItemCompanion(null);
		// The diff callback is built once, when the class loads, and every adapter instance shares
		// it.
		DIFF_CALLBACK = new GiftDiffCallback(23);
	}

	public GiftItemAdapter() {
		super(DIFF_CALLBACK);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder o_, int position) {
		GiftItemViewHolder holder = (GiftItemViewHolder) o_;
		LixiGiftItem item = (LixiGiftItem) getItem(position);
		ImageTextItemBinding binding = holder.binding;
		// A quantity of 3 gives the label "x3".
		binding.textView.setText("x" + item.getQuantity());
		ImageView iconView = binding.iconView;
		Intrinsics.checkNotNullExpressionValue(iconView, "imgGift");
		ViewBindings.loadImage(iconView, item.getGiftIcon(), null, null, 0, 8190);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		int flags = ImageTextItemBinding.DEFAULT_FLAGS;
		// attachToParent is false because RecyclerView adds item views to the list itself.
		ImageTextItemBinding binding = (ImageTextItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_lixi_history_gift_icon, parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
		return new GiftItemViewHolder(binding);
	}

	public static final class GiftItemCompanion {
		public GiftItemCompanion(DefaultConstructorMarker marker) {}
	}

	public final class GiftItemViewHolder extends RecyclerView.ViewHolder {
		public final ImageTextItemBinding binding;

		public GiftItemViewHolder(ImageTextItemBinding binding) {
			// The binding's root view becomes the holder's itemView, so views are read later
			// through the binding rather than by lookup.
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}
	}
}
