package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the app bar and toolbar views, each assigned once from the constructor. It has no bound
 * variable.
 */
public abstract class AppBarToolbarBinding
  extends o_2
{
  public final AppBarLayout appBar;
  public final Toolbar toolbar;
  
  public AppBarToolbarBinding(e_2 component, View view, AppBarLayout appBarLayout, Toolbar toolbarView)
  {
    super(0, view, component);
    appBar = appBarLayout;
    toolbar = toolbarView;
  }
}
