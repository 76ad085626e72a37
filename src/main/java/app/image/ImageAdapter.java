/*
 * Binds image items into square grid cells through a data-binding list adapter whose diffing comes
 * from a GiftDiffCallback. The RecyclerView calls onBindViewHolder, which forwards to bindItem.
 * bindItem runs the base binding, sizes the cell from imageSize, resets the check state when
 * checkable is set, and attaches a ClickHandler to the play icon. imageSize and checkable are
 * public mutable fields set from outside, so imageSize must be assigned before cells are bound.
 */
package app.image;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.AppUtilsKt;
import app.chat.ClickHandler;
import app.databinding.ImageItemBinding;
import app.databinding.ImageItemBinding2;
import app.dispatch7.ModuleLambdaDispatcher;
import app.gift.GiftDiffCallback;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Image;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the image grid.
 * Each cell is laid out as a square of imageSize pixels.
 */
public final class ImageAdapter extends BindingListAdapter {
	public final kotlin.jvm.functions.Function3 itemClickListener;
	public final Function1 imageSelectedCount;
	public final ArrayList selectedImages;
	/**
	 * Side length in pixels used for both the width and the height of every bound cell. It stays
	 * at Java's default of 0, giving zero-size cells, until it is set.
	 */
	public int imageSize;
	public boolean allSelected;
	public boolean checkable;

	public ImageAdapter(kotlin.jvm.functions.Function3 itemClickListener, Function1 imageSelectedCount) {
		super(new GiftDiffCallback(19));
		Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
		Intrinsics.checkNotNullParameter(imageSelectedCount, "imageSelectedCount");
		this.itemClickListener = itemClickListener;
		this.imageSelectedCount = imageSelectedCount;
		// The selection list starts empty.
		this.selectedImages = new ArrayList();
	}

    /** With the default selected-count listener. */
    public ImageAdapter(kotlin.jvm.functions.Function3 itemClickListener) {
        this(itemClickListener, null, 2, null);
    }

    public /*synthetic*/ ImageAdapter(kotlin.jvm.functions.Function3 itemClickListener, Function1 imageSelectedCount, int i, DefaultConstructorMarker markerVar) {
    	// Bit 2 of the mask marks the listener as omitted. The one-argument constructor passes
    	// mask 2, so (2 & 2) != 0 and a ModuleLambdaDispatcher replaces the null it sends.
    	this(itemClickListener, (i & 2) != 0 ? new ModuleLambdaDispatcher(4) : imageSelectedCount);
    }

	@Override
	public final int getItemLayoutId() {
		return R.layout.item_image;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Every holder must be a BindingViewHolder; any other type throws ClassCastException here.
		bindItem((BindingViewHolder) viewHolder, position);
	}

	@Override
	public final void bindItem(BindingViewHolder viewHolder, int position) {
		ViewDataBinding binding = viewHolder.binding;
		super.bindItem(viewHolder, position);
		View itemView = viewHolder.itemView;
		// The layout params are changed in place on each bind, so recycled views are resized to
		// the current imageSize.
		itemView.getLayoutParams().width = imageSize;
		itemView.getLayoutParams().height = imageSize;
		final Image image = (Image) getItem(position);
		// In checkable mode each bind marks the cell unselected and hides its check icon, so a
		// recycled view does not carry over a previous item's check.
		if (checkable) {
			ImageItemBinding itemBinding = (ImageItemBinding) binding;
            ((ImageItemBinding2) binding).selected = false;
			ImageView iconChecked = itemBinding.iconChecked;
			Intrinsics.checkNotNullExpressionValue(iconChecked, "iconChecked");
			AppUtilsKt.makeGone(iconChecked);
		}
		ImageItemBinding imageBinding = (ImageItemBinding) binding;
		imageBinding.playIcon.setOnClickListener(new ClickHandler(image, this, viewHolder, 2));
	}
}
