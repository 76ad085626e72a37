package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Recording;

/**
 * Final views for one recording row, plus the Recording shown in it.
 */
public abstract class AbstractRecordingItemBinding extends ViewDataBinding
{
	public final AppCompatImageView playIcon;

	public final AppCompatImageView moreIcon;

	public final LinearLayout itemLayout;

	public Recording recording;

	/** The duet partner's avatar: the same view as moreIcon, under the name the row adapters read. */
	public final AppCompatImageView duetAvatar;

	/** The row layout (R.id.rootView): the same view as itemLayout. */
	public final LinearLayout rootView;

	/**
	 * playIcon and moreIcon share a type; argument order decides which is which.
	 */
	public AbstractRecordingItemBinding(DataBindingComponent component, View v, AppCompatImageView playIcon, AppCompatImageView moreIcon, LinearLayout itemLayout)
	{
		super(component, v, 0);
		this.playIcon = playIcon;
		this.moreIcon = moreIcon;
		this.itemLayout = itemLayout;
		this.duetAvatar = moreIcon;
		this.rootView = itemLayout;
	}
}
