/*
 * Abstract data-binding holder for a search app bar: the app bar, search input, search and clear
 * layouts, toolbar and four texts are stored as final fields by the one constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractSearchBarBinding extends ViewDataBinding
{
	/**
	 * Assigned in the static block rather than in its declaration, so it is not a compile-time
	 * constant: other classes read it at run time, and the first such read initializes this class.
	 * Nothing in this class reads it.
	 */
	public static final int DEFAULT_VALUE;

	public final AppBarLayout appBar;

	public final EditText searchInput;

	public final LinearLayout searchLayout;

	public final LinearLayout clearLayout;

	public final Toolbar toolbar;

	public final TextView titleText;

	public final TextView hintText;

	public final TextView resultText;

	public final TextView countText;

	static
	{
		DEFAULT_VALUE = 0;
	}

	public AbstractSearchBarBinding(DataBindingComponent component, View v, AppBarLayout appBar, EditText searchInput, LinearLayout searchLayout, LinearLayout clearLayout, Toolbar toolbar, TextView titleText, TextView hintText, TextView resultText, TextView countText)
	{
		// Zero observed local fields are reserved in the base binding.
		super(component, v, 0);
		this.appBar = appBar;
		this.searchInput = searchInput;
		this.searchLayout = searchLayout;
		this.clearLayout = clearLayout;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.hintText = hintText;
		this.resultText = resultText;
		this.countText = countText;
	}
}
