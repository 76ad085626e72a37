/*
 * Lists the receivers of a reward. Each row shows the user's name and avatar and the reward
 * received. A gift reward shows the gift image with an "x" quantity, and any other type shows the
 * diamond icon with the raw value. onBindViewHolder reads the reward at the position and fills the
 * holder's binding. A missing user or name shows a localized unknown-user string.
 */
package app.lixi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.view.ViewBindings;
import app.databinding.ImageTextPairBinding;
import app.enums.RewardType;
import app.gift.GiftDiffCallback;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Gift;
import com.fenmevik.karaoke.data.model.LixiReward;
import com.fenmevik.karaoke.data.model.User;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverAdapter extends ListAdapter {
	public static final GiftDiffCallback DIFF_CALLBACK;

	static {
		new ReceiverCompanion(null);
		// One diff callback is shared by every instance and built when the class loads.
		DIFF_CALLBACK = new GiftDiffCallback(24);
	}

	public ReceiverAdapter() {
		super(DIFF_CALLBACK);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder o_, int position) {
		ReceiverViewHolder holder = (ReceiverViewHolder) o_;
		LixiReward reward = (LixiReward) getItem(position);
		ImageTextPairBinding binding = holder.binding;
		Context context = holder.itemView.getContext();
		TextView text1 = binding.text1;
		TextView text2 = binding.text2;
		ImageView icon2 = binding.icon2;
		User user = reward.getUser();
		String fullName;
		// A null user and a null full name both fall back to the unknown-user string.
		if (user == null || (fullName = user.getFullName()) == null) {
			fullName = context.getString(R.string.unknown_user);
			Intrinsics.checkNotNullExpressionValue(fullName, "getString(...)");
		}
		text1.setText(fullName);
		User user1 = reward.getUser();
		String nullImage = null;
		// A null user gives a null avatar source to the image loader.
		String avatar = user1 != null ? user1.getAvatar() : null;
		ImageView icon1 = binding.icon1;
		Intrinsics.checkNotNullExpressionValue(icon1, "imgAvatar");
		ViewBindings.loadImage(icon1, avatar, null, null, 0, 8030);
		// Gift rewards show the gift image and a quantity of at least 1; otherwise diamonds.
		if (kotlin.jvm.internal.Intrinsics.areEqual(reward.getType(), RewardType.GIFT.getType())) {
			Gift gift = reward.getGift();
			// A null gift passes a null image source.
			String image = gift != null ? gift.getImage() : nullImage;
			Intrinsics.checkNotNullExpressionValue(icon2, "imgRightIcon");
			ViewBindings.loadImage(icon2, image, null, null, 0, 8190);
			StringBuilder builder = new StringBuilder("x");
			int value = reward.getValue();
			// Values below 1 show as x1. For example, a value of 0 gives "x1" and a value of 4
			// gives "x4".
			text2.setText(builder.append(value < 1 ? 1 : value).toString());
			return;
		}
		// The diamond value is shown as-is, without clamping, so 0 shows as "0".
		icon2.setImageResource(R.drawable.ic_diamond_gold);
		text2.setText(String.valueOf(reward.getValue()));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		int defaultValue = ImageTextPairBinding.defaultValue;
		// attachToParent is false because RecyclerView adds item views to the list itself.
		ImageTextPairBinding binding = (ImageTextPairBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_lixi_receiver, parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
		return new ReceiverViewHolder(binding);
	}

	public static final class ReceiverCompanion {
		public ReceiverCompanion(DefaultConstructorMarker marker) {}
	}

	public final class ReceiverViewHolder extends RecyclerView.ViewHolder {
		public final ImageTextPairBinding binding;

		public ReceiverViewHolder(ImageTextPairBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}
	}
}
