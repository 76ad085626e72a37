/*
 * Abstract binding that exposes an app bar and its toolbar as final fields. It tells the base
 * class there are zero local observable fields, so it observes no data itself.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarToolbarBinding
  extends ViewDataBinding
{
  public final AppBarLayout appBar;
  public final Toolbar toolbar;
  
  public AppBarToolbarBinding(DataBindingComponent component, View view, AppBarLayout appBarLayout, Toolbar toolbarView)
  {
    super(component, view, 0);
    appBar = appBarLayout;
    toolbar = toolbarView;
  }
}
