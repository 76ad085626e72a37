/*
 * Abstract data-binding holder for a list screen with two progress bars, a recycler list, a status
 * message view and a toolbar, plus a mutable ListViewModel slot.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.viewmodel.ListViewModel;

public abstract class AbstractProgressListBinding extends ViewDataBinding
{
	public final ProgressBar leftProgress;

	public final ProgressBar rightProgress;

	public final RecyclerView itemList;

	public final BackgroundMessageView statusView;

	public final Toolbar toolbar;

	/**
	 * Null until assigned, since the constructor does not set it.
	 */
	public ListViewModel statusModel;

	public AbstractProgressListBinding(DataBindingComponent component, View v, ProgressBar leftProgress, ProgressBar rightProgress, RecyclerView itemList, BackgroundMessageView statusView, Toolbar toolbar)
	{
		// Two observed local fields are reserved in the base binding; none are registered here.
		super(component, v, 2);
		this.leftProgress = leftProgress;
		this.rightProgress = rightProgress;
		this.itemList = itemList;
		this.statusView = statusView;
		this.toolbar = toolbar;
	}
}
