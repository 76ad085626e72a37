/*
 * Abstract data-binding holder for a recording list section: header texts and layout, an icon,
 * count and time texts, the recording RecyclerView, a status message view and a divider, with a
 * mutable RoomViewModel slot named adapter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.room3.RoomViewModel;

public abstract class AbstractRecordingListBinding extends ViewDataBinding
{
	public final TextView titleText;

	public final TextView subtitleText;

	public final LinearLayout headerLayout;

	public final ConstraintLayout contentLayout;

	public final ImageView iconImage;

	public final TextView countText;

	public final TextView timeText;

	public final RecyclerView recordingList;

	public final BackgroundMessageView statusView;

	public final View dividerView;

	/**
	 * Typed as the RoomViewModel from app.room3, not the one from app.gift held by the room search
	 * binding; null until assigned, since the constructor leaves it unset.
	 */
	public RoomViewModel adapter;

	public AbstractRecordingListBinding(DataBindingComponent component, View v, TextView titleText, TextView subtitleText, LinearLayout headerLayout, ConstraintLayout contentLayout, ImageView iconImage, TextView countText, TextView timeText, RecyclerView recordingList, BackgroundMessageView statusView, View dividerView)
	{
		// One observed local field is reserved in the base binding; this class registers none
		// itself.
		super(component, v, 1);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.headerLayout = headerLayout;
		this.contentLayout = contentLayout;
		this.iconImage = iconImage;
		this.countText = countText;
		this.timeText = timeText;
		this.recordingList = recordingList;
		this.statusView = statusView;
		this.dividerView = dividerView;
	}
}
