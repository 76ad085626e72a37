/*
 * Abstract binding for a tabbed pager layout: a TabLayout and a ViewPager2 under a divider line,
 * with a loading animation and an empty-state layout, none of them bound to a variable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public abstract class TabPagerBinding2 extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView loadingAnimation;
  @NonNull
  public final android.widget.RelativeLayout emptyLayout;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull
  public final android.view.View toolbarLine;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Argument order matches field order. toolbarLine is a plain View, so any view type can be
   * passed for it.
   */
  public TabPagerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      , com.airbnb.lottie.LottieAnimationView loadingAnimation, android.widget.RelativeLayout emptyLayout
      , com.google.android.material.tabs.TabLayout tabLayout, android.view.View toolbarLine
      , androidx.viewpager2.widget.ViewPager2 viewPager
  ) {
    // 0 observed fields, since this layout binds no variable.
    super(bindingComponent, root, 0);
    this.loadingAnimation = loadingAnimation;
    this.emptyLayout = emptyLayout;
    this.tabLayout = tabLayout;
    this.toolbarLine = toolbarLine;
    this.viewPager = viewPager;
  }

}
