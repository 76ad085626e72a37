/*
 * Gives typed final references to the views of a paged tab layout: two image buttons, a frame, a
 * constraint container, a TabLayout and a ViewPager2. They are set once through the constructor,
 * and a static inflate method returns whichever concrete binding serves that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractTabPagerBinding extends androidx.databinding.ViewDataBinding {

    /** Inflates layout_bottomsheet_lixi.xml; the binding class is the one DataBinderMapperImpl gives for it. */
    public static AbstractTabPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fenmevik.karaoke.R.layout.layout_bottomsheet_lixi, root, attachToRoot, null);
    }
  public static final int DEFAULT_VALUE;

  public final ImageButton btnPrevious;

  public final ImageButton btnNext;

  public final FrameLayout tabContainer;

  public final ConstraintLayout pagerContainer;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  static {
    // DEFAULT_VALUE is assigned here rather than at its declaration, so it is not a compile-time
    // constant and callers read it at run time.
    DEFAULT_VALUE = 0;
  }

  public AbstractTabPagerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageButton btnPrevious, ImageButton btnNext, FrameLayout tabContainer,
      ConstraintLayout pagerContainer, TabLayout tabLayout, ViewPager2 viewPager) {
    // Zero tells the base binding to reserve no observed-field slots, so no LiveData or observable
    // changes are tracked through this class.
    super(_bindingComponent, _root, 0);
    this.btnPrevious = btnPrevious;
    this.btnNext = btnNext;
    this.tabContainer = tabContainer;
    this.pagerContainer = pagerContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
