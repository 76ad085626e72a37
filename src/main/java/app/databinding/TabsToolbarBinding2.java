/*
 * Base binding for a tabbed screen with an app bar, title, toolbar, tab layout and ViewPager2. Its
 * two constructors differ only in whether a search button view is supplied.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsToolbarBinding2 extends androidx.databinding.ViewDataBinding {

  public final AppBarLayout appBar;
  public final TextView titleView;
  public final CoordinatorLayout coordinatorLayout;
  public final TabLayout tabLayout;
  public final Toolbar toolbar;
  public final ViewPager2 pager;
  /** The toolbar's search button; only the event song screen's layout has one. */
  public final View btnSearch;

  /**
   * Layouts without a search button use this form. btnSearch is left null, so any code that uses
   * it must check for null first.
   */
  public TabsToolbarBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBar, TextView titleView,
      CoordinatorLayout coordinatorLayout, TabLayout tabLayout,
      Toolbar toolbar, ViewPager2 pager) {
    // Neither constructor registers observable fields.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.titleView = titleView;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.pager = pager;
    this.btnSearch = null;
  }

  /**
   * Same fields as above plus btnSearch. A null argument here gives the same result as the shorter
   * constructor.
   */
  public TabsToolbarBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBar, TextView titleView,
      CoordinatorLayout coordinatorLayout, TabLayout tabLayout,
      Toolbar toolbar, ViewPager2 pager, View btnSearch) {
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.titleView = titleView;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.pager = pager;
    this.btnSearch = btnSearch;
  }

}
