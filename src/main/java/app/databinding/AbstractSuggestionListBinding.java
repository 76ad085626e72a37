/*
 * Abstract data-binding holder for a suggestion list with title, divider, subtitle and status
 * texts, the list and a status message view. Its two constructors differ only in the optional
 * continue-solo button.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class AbstractSuggestionListBinding extends ViewDataBinding
{
	public final TextView titleText;

	public final View dividerView;

	public final TextView subtitleText;

	public final TextView statusText;

	public final RecyclerView suggestionList;

	public final BackgroundMessageView statusView;

	/** The "continue solo" button of the duet requests sheet; null in layouts without it. */
	public final TextView btnContinueSolo;

	/**
	 * Six-view form for layouts without the button; it still has to write btnContinueSolo, because
	 * every constructor must assign each final field.
	 */
	public AbstractSuggestionListBinding(DataBindingComponent component, View v, TextView titleText, View dividerView, TextView subtitleText, TextView statusText, RecyclerView suggestionList, BackgroundMessageView statusView)
	{
		super(component, v, 0);
		this.titleText = titleText;
		this.dividerView = dividerView;
		this.subtitleText = subtitleText;
		this.statusText = statusText;
		this.suggestionList = suggestionList;
		this.statusView = statusView;
		this.btnContinueSolo = null;
	}

	/**
	 * Both constructors assign every final field themselves; this one cannot delegate to the
	 * six-view form, because that form already writes the final btnContinueSolo, which may be
	 * assigned only once.
	 */
	public AbstractSuggestionListBinding(DataBindingComponent component, View v, TextView titleText, View dividerView, TextView subtitleText, TextView statusText, RecyclerView suggestionList, BackgroundMessageView statusView, TextView btnContinueSolo)
	{
		super(component, v, 0);
		this.titleText = titleText;
		this.dividerView = dividerView;
		this.subtitleText = subtitleText;
		this.statusText = statusText;
		this.suggestionList = suggestionList;
		this.statusView = statusView;
		this.btnContinueSolo = btnContinueSolo;
	}
}
