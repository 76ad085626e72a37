/*
 * Base binding for a song detail screen with an app bar, a header, a tab layout and a ViewPager2
 * pager, holding the SongDetailViewModel as mPresenter. The constructor only stores the eighteen
 * views it receives and neither reads nor changes any of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.songdetail.SongDetailViewModel;

public abstract class MainTabsBinding2 extends androidx.databinding.ViewDataBinding {

  public SongDetailViewModel mPresenter;

  public final AppBarLayout appBar;
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final TextView titleView;
  public final CoordinatorLayout coordinatorLayout;
  public final View overlay;
  public final AppCompatImageView backIcon;
  public final ViewPager2 pager;
  public final TextView subtitleView;
  public final RelativeLayout headerLayout;
  public final TextView labelView;
  public final TextView badgeView;
  public final TabLayout tabLayout;
  public final AppCompatImageView menuIcon;
  public final Toolbar toolbar;
  public final LinearLayout contentLayout;
  public final View divider;
  public final TextView hintView;

  /**
   * Subclasses must pass the parameters in exactly this order. Several share a type (TextViews,
   * ImageViews, AppCompatImageViews), so a swapped argument would still compile and bind the wrong
   * view.
   */
  public MainTabsBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBar, ImageView leftIcon,
      ImageView rightIcon, TextView titleView,
      CoordinatorLayout coordinatorLayout, View overlay,
      AppCompatImageView backIcon, ViewPager2 pager,
      TextView subtitleView, RelativeLayout headerLayout,
      TextView labelView, TextView badgeView, TabLayout tabLayout,
      AppCompatImageView menuIcon, Toolbar toolbar,
      LinearLayout contentLayout, View divider, TextView hintView) {
    // One local field slot is reserved, so a subclass may observe one observable value and get its
    // changes through onFieldChange.
    super(_bindingComponent, _root, 1);
    this.appBar = appBar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
    this.coordinatorLayout = coordinatorLayout;
    this.overlay = overlay;
    this.backIcon = backIcon;
    this.pager = pager;
    this.subtitleView = subtitleView;
    this.headerLayout = headerLayout;
    this.labelView = labelView;
    this.badgeView = badgeView;
    this.tabLayout = tabLayout;
    this.menuIcon = menuIcon;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.hintView = hintView;
  }

}
