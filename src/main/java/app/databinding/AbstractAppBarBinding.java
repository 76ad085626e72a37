/*
 * Abstract data-binding holder for an app bar layout: its one constructor stores the app bar,
 * title, toolbar, divider and action views as final public fields and tells the base binding it
 * observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractAppBarBinding extends ViewDataBinding
{
	public final AppBarLayout appBar;

	public final TextView titleText;

	public final Toolbar toolbar;

	public final View dividerView;

	public final TextView actionText;

	public AbstractAppBarBinding(DataBindingComponent component, View v, AppBarLayout appBar, TextView titleText, Toolbar toolbar, View dividerView, TextView actionText)
	{
		super(component, v, 0);
		this.appBar = appBar;
		this.titleText = titleText;
		this.toolbar = toolbar;
		this.dividerView = dividerView;
		this.actionText = actionText;
	}
}
