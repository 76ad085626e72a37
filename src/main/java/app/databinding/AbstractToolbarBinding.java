package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Final references to an app bar, its toolbar and title.
 */
public abstract class AbstractToolbarBinding extends o_2
{
	public final AppBarLayout appBar;

	public final Toolbar toolbar;

	public final TextView titleText;

	public AbstractToolbarBinding(e_2 component, View v, AppBarLayout appBar, Toolbar toolbar, TextView titleText)
	{
		super(0, v, component);
		this.appBar = appBar;
		this.toolbar = toolbar;
		this.titleText = titleText;
	}
}
