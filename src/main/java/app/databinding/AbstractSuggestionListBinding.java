package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.databinding.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

/**
 * Final view references for a suggestion list with a status message view.
 */
public abstract class AbstractSuggestionListBinding extends o_2
{
	public final TextView titleText;

	public final View dividerView;

	public final TextView subtitleText;

	public final TextView statusText;

	public final RecyclerView suggestionList;

	public final BackgroundMessageView statusView;

	/**
	 * titleText, subtitleText and statusText are all TextViews; a swapped argument compiles and
	 * wires the wrong view.
	 */
	public AbstractSuggestionListBinding(e_2 component, View v, TextView titleText, View dividerView, TextView subtitleText, TextView statusText, RecyclerView suggestionList, BackgroundMessageView statusView)
	{
		super(0, v, component);
		this.titleText = titleText;
		this.dividerView = dividerView;
		this.subtitleText = subtitleText;
		this.statusText = statusText;
		this.suggestionList = suggestionList;
		this.statusView = statusView;
	}
}
