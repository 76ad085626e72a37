/*
 * Renders the lixi history list. Each row shows the room, the creation time, the reward type, the
 * total value and how many of the allowed receivers claimed it. Expired entries can also show
 * refund details. onBindViewHolder fills the row from top to bottom and then branches on status
 * and type. That branch decides whether the refund layout and a nested GiftItemAdapter list of
 * refunded gifts are visible. Row clicks are wired through ClickDispatcher, which is given this
 * adapter and the bound entry.
 */
package app.lixi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.view.TimeUtils;
import app.databinding.RecordingCardBinding;
import app.enums.RewardType;
import app.gift.GiftDiffCallback;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.LixiGiftItem;
import com.fenmevik.karaoke.data.model.LixiHistory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class LixiHistoryAdapter extends ListAdapter {
	public static final GiftDiffCallback DIFF_CALLBACK;
	public final kotlin.jvm.functions.Function1 onItemClick;

	static {
		new HistoryAdapterCompanion(null);
		// One diff callback is shared by every instance and built when the class loads.
		DIFF_CALLBACK = new GiftDiffCallback(22);
	}

	public LixiHistoryAdapter(kotlin.jvm.functions.Function1 onItemClick) {
		super(DIFF_CALLBACK);
		Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
		this.onItemClick = onItemClick;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder o_, int i) {
		HistoryViewHolder holder = (HistoryViewHolder) o_;
		// Holds the two format arguments for the room label: the room name first, then the room
		// id.
		Object[] args = new Object[2];
		LixiHistory history = (LixiHistory) getItem(i);
		RecordingCardBinding binding = holder.binding;
		View container = binding.container;
		TextView refundedText = binding.refundedText;
		ImageView iconView = binding.iconView;
		View refundLayout = binding.refundLayout;
		RecyclerView giftRecycler = binding.giftRecycler;
		// A new listener is set on every bind, so a recycled row reports the entry it now shows.
		container.setOnClickListener(new app.util.ClickDispatcher(this, 10, history));
		TextView roomText = binding.roomText;
		View itemView = holder.itemView;
		Context context = itemView.getContext();
		args[0] = history.getRoomName();
		args[1] = history.getRoomId();
		roomText.setText(context.getString(R.string.lixi_history_room_format, args));
		TextView timeText = binding.timeText;
		Context context1 = itemView.getContext();
		long createdAtMillis = TimeUtils.parseTimestamp(history.getCreatedAt());
		String timeString;
		// A parse result of zero or less counts as missing and shows the placeholder dashes
		// instead of a time.
		if (createdAtMillis <= 0L) {
			timeString = "--/--/---- --:--:--";
		} else {
			// The pattern is day, month, four-digit year, then 24-hour time, in the device's
			// default locale and time zone. A new formatter is built on every bind.
			DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
			format.setTimeZone(TimeZone.getDefault());
			timeString = format.format(new Date(createdAtMillis));
			Intrinsics.checkNotNullExpressionValue(timeString, "format(...)");
		}
		timeText.setText(context1.getString(R.string.lixi_history_time_format, timeString));
		TextView typeText = binding.typeText;
		Context context2 = itemView.getContext();
		String type = history.getType();
		// Any type that does not equal the diamond type gets the gift label and the gift icon.
		RewardType rewardType = RewardType.DIAMOND;
		typeText.setText(context2.getString(R.string.lixi_history_type_format,
				kotlin.jvm.internal.Intrinsics.areEqual(type, rewardType.getType()) ? itemView.getContext().getString(R.string.lixi_type_diamond)
				: itemView.getContext().getString(R.string.lixi_type_gift)));
		binding.valueText.setText(String.valueOf(history.getTotalValue()));
		binding.typeIcon.setImageResource(kotlin.jvm.internal.Intrinsics.areEqual(history.getType(), rewardType.getType()) ? R.drawable.ic_diamond_gold
				: R.drawable.ic_lixi_gift);
		// For example, 3 claimed out of 10 fills the received format with 3 and 10.
		binding.receivedText.setText(itemView.getContext()
				.getString(R.string.lixi_history_received_format, Integer.valueOf(history.getReceivedCount()),
				Integer.valueOf(history.getMaxReceivers())));
		// Refund details are only shown for expired entries.
		if (!kotlin.jvm.internal.Intrinsics.areEqual(history.getStatus(), "expired")) {
			// Both views are hidden explicitly because a recycled row may still show them from an
			// earlier expired entry.
			refundLayout.setVisibility(8);
			giftRecycler.setVisibility(8);
			return;
		}
		// An expired diamond entry shows the refund layout with the diamond icon only when the
		// refunded value is positive. The gift list stays hidden in every diamond case.
		if (kotlin.jvm.internal.Intrinsics.areEqual(history.getType(), rewardType.getType())) {
			if (history.getRefundedValue() > 0) {
				refundLayout.setVisibility(0);
				giftRecycler.setVisibility(8);
				iconView.setImageResource(R.drawable.ic_diamond_gold);
				refundedText.setText(itemView.getContext()
						.getString(R.string.lixi_history_refunded_diamond_format,
						Integer.valueOf(history.getRefundedValue())));
				return;
			}
			refundLayout.setVisibility(8);
			giftRecycler.setVisibility(8);
			return;
		}
		// Gift refunds are counted by summed quantity, not by number of entries. For example,
		// entries with quantities 2 and 3 give 5.
		int refundedCount = 0;
		for (LixiGiftItem item : history.getGiftRefunded()) {
			refundedCount += item.getQuantity();
		}
		if (refundedCount > 0) {
			refundLayout.setVisibility(0);
			iconView.setImageResource(R.drawable.ic_lixi_gift);
			refundedText.setText(itemView.getContext().getString(R.string.lixi_history_refunded_gift_format, Integer.valueOf(refundedCount)));
			giftRecycler.setVisibility(0);
			// A new horizontal layout manager is set on every bind that shows gifts.
			giftRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
			RecyclerView.Adapter adapter = giftRecycler.getAdapter();
			ListAdapter giftAdapter;
			// The recycler's existing GiftItemAdapter is reused. A new one is created and attached
			// only when the recycler has no adapter or has one of another type.
			if (adapter instanceof GiftItemAdapter) {
				giftAdapter = (GiftItemAdapter) adapter;
			} else {
				giftAdapter = null;
			}
			if (giftAdapter == null) {
				giftAdapter = new GiftItemAdapter();
				giftRecycler.setAdapter(giftAdapter);
			}
			giftAdapter.submitList(history.getGiftRefunded());
			return;
		}
		// An expired gift entry whose refunded quantities add up to zero hides both views.
		refundLayout.setVisibility(8);
		giftRecycler.setVisibility(8);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		int visibility = RecordingCardBinding.DEFAULT_VISIBILITY;
		// attachToParent is false because RecyclerView adds item views to the list itself.
		RecordingCardBinding binding = (RecordingCardBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_lixi_history, parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
		return new HistoryViewHolder(binding);
	}

	public static final class HistoryAdapterCompanion {
		public HistoryAdapterCompanion(DefaultConstructorMarker marker) {}
	}

	public final class HistoryViewHolder extends RecyclerView.ViewHolder {
		public final RecordingCardBinding binding;

		public HistoryViewHolder(RecordingCardBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}
	}
}
