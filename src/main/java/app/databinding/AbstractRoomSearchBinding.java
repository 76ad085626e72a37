/*
 * Abstract data-binding holder for a search panel with a query input, clear and search icons,
 * suggestion and result lists, a sort spinner, two progress bars and several header, status and
 * count views. The constructor fills nineteen final view fields, while the level-screen link, the
 * gift container and the filter model are mutable and start null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackAwareEditText;

import app.gift.RoomViewModel;

public abstract class AbstractRoomSearchBinding extends ViewDataBinding
{
	public final TextView titleText;

	public final TextView subtitleText;

	public final TextView headerText;

	public final TextView footerText;

	public final LinearLayout actionLayout;

	public final BackAwareEditText queryInput;

	public final ConstraintLayout searchLayout;

	public final RelativeLayout filterLayout;

	public final LinearLayout resultLayout;

	public final TextView emptyText;

	public final TextView countText;

	public final ProgressBar leftProgress;

	public final ProgressBar rightProgress;

	public final AppCompatImageView clearIcon;

	public final ImageView searchIcon;

	public final RecyclerView suggestionList;

	public final RecyclerView resultList;

	public final Spinner sortSpinner;

	public final RelativeLayout statusLayout;

	/** The link to the level screen and the container of the gift grid; set by the gift sheet binding. */
	public View toLevelScreen;
	public View giftContainer;

	/**
	 * Typed as app.gift.RoomViewModel, a different class from the app.room3 RoomViewModel held by
	 * the recording list binding; the import decides which one, so changing it changes what
	 * callers may assign. Null until set.
	 */
	public RoomViewModel filter;

	/**
	 * Same-typed parameters sit next to each other, four TextViews at the start, then two
	 * ProgressBars and two RecyclerViews, so swapping a pair still compiles and binds the wrong
	 * view.
	 */
	public AbstractRoomSearchBinding(DataBindingComponent component, View v, TextView titleText, TextView subtitleText, TextView headerText, TextView footerText, LinearLayout actionLayout, BackAwareEditText queryInput, ConstraintLayout searchLayout, RelativeLayout filterLayout, LinearLayout resultLayout, TextView emptyText, TextView countText, ProgressBar leftProgress, ProgressBar rightProgress, AppCompatImageView clearIcon, ImageView searchIcon, RecyclerView suggestionList, RecyclerView resultList, Spinner sortSpinner, RelativeLayout statusLayout)
	{
		// Four observed local fields are reserved in the base binding; this class registers none.
		super(component, v, 4);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.headerText = headerText;
		this.footerText = footerText;
		this.actionLayout = actionLayout;
		this.queryInput = queryInput;
		this.searchLayout = searchLayout;
		this.filterLayout = filterLayout;
		this.resultLayout = resultLayout;
		this.emptyText = emptyText;
		this.countText = countText;
		this.leftProgress = leftProgress;
		this.rightProgress = rightProgress;
		this.clearIcon = clearIcon;
		this.searchIcon = searchIcon;
		this.suggestionList = suggestionList;
		this.resultList = resultList;
		this.sortSpinner = sortSpinner;
		this.statusLayout = statusLayout;
	}
}
