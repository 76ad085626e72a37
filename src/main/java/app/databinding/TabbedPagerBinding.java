/*
 * Holds a screen made of an app bar, toolbar, tab strip and ViewPager2 inside a ConstraintLayout,
 * exposing each view as a final field that the constructor sets once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedPagerBinding
  extends ViewDataBinding
{
  public final AppBarLayout appBar;
  public final ConstraintLayout container;
  public final TabLayout tabLayout;
  public final Toolbar toolbar;
  public final ViewPager2 viewPager;
  
  public TabbedPagerBinding(DataBindingComponent paramDataBindingComponent, View paramView, AppBarLayout paramAppBarLayout, ConstraintLayout paramConstraintLayout, TabLayout paramTabLayout, Toolbar paramToolbar, ViewPager2 paramViewPager2)
  {
    // The trailing 0 means no observable fields are tracked, so this binding has no local field
    // ids for change callbacks.
    super(paramDataBindingComponent, paramView, 0);
    this.appBar = paramAppBarLayout;
    this.container = paramConstraintLayout;
    this.tabLayout = paramTabLayout;
    this.toolbar = paramToolbar;
    this.viewPager = paramViewPager2;
  }
}
