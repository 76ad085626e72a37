package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.fenmevik.karaoke.data.model.Recording;

/**
 * Final views for one recording row, plus the Recording shown in it.
 */
public abstract class AbstractRecordingItemBinding extends o_2
{
	public final AppCompatImageView playIcon;

	public final AppCompatImageView moreIcon;

	public final LinearLayout itemLayout;

	public Recording recording;

	/**
	 * playIcon and moreIcon share a type; argument order decides which is which.
	 */
	public AbstractRecordingItemBinding(e_2 component, View v, AppCompatImageView playIcon, AppCompatImageView moreIcon, LinearLayout itemLayout)
	{
		super(0, v, component);
		this.playIcon = playIcon;
		this.moreIcon = moreIcon;
		this.itemLayout = itemLayout;
	}
}
