/*
 * Abstract data-binding holder for a recording card row: a cover image, an overlay layout, a play
 * icon, a title and a mutable Recording slot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Recording;

public abstract class AbstractRecordingCardBinding extends ViewDataBinding
{
	public final ImageView coverImage;
	/** The row's add button (id btnAdd), same view as coverImage. */
	public final ImageView btnAdd;

	public final RelativeLayout overlayLayout;

	public final AppCompatImageView playIcon;

	public final TextView titleText;

	/**
	 * Null until assigned, since the constructor does not set it.
	 */
	public Recording recording;

	/**
	 * Unlike the other abstract bindings in this package, the root view comes first and the
	 * DataBindingComponent last, and titleText precedes playIcon, so argument lists written for
	 * the other bindings do not fit this one.
	 */
	public AbstractRecordingCardBinding(View v, ImageView coverImage, RelativeLayout overlayLayout, TextView titleText, AppCompatImageView playIcon, DataBindingComponent component)
	{
		super(component, v, 0);
		this.coverImage = coverImage;
		this.btnAdd = coverImage;
		this.overlayLayout = overlayLayout;
		this.playIcon = playIcon;
		this.titleText = titleText;
	}
}
