/*
 * Abstract data-binding holder for a plain toolbar: the constructor stores the app bar, toolbar
 * and title text as final fields and reserves no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractToolbarBinding extends ViewDataBinding
{
	public final AppBarLayout appBar;

	public final Toolbar toolbar;

	public final TextView titleText;

	public AbstractToolbarBinding(DataBindingComponent component, View v, AppBarLayout appBar, Toolbar toolbar, TextView titleText)
	{
		super(component, v, 0);
		this.appBar = appBar;
		this.toolbar = toolbar;
		this.titleText = titleText;
	}
}
