/*
 * Base binding for a search screen with a toolbar, a tab layout and ViewPager2, a suggestion list,
 * a tag group and several layouts, holding a SearchViewModel. Six views also have a second field
 * name, assigned from the same objects at the end of the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import me.gujun.android.taggroup.TagGroup;

import app.search.SearchViewModel;

public abstract class TabbedPagerBinding2 extends androidx.databinding.ViewDataBinding {

    public SearchViewModel mViewModel;

  public final ImageButton backButton;
  public final RelativeLayout contentLayout;
  public final LinearLayout statusLayout;
  public final TextView titleView;
  public final ViewPager2 pager;
  public final RecyclerView recyclerView;
  public final CoordinatorLayout coordinatorLayout;
  public final LinearLayout footerLayout;
  public final TabLayout tabLayout;
  public final TagGroup tagGroup;
  public final Toolbar toolbar;
  public final View divider;

  // The same views under their layout ids, as the search screen and its listeners name them.
  public final CoordinatorLayout searchContainer;
  public final ImageButton btnTrashRecent;
  public final RecyclerView recyclerSuggest;
  public final LinearLayout layoutSearchPage;
  public final LinearLayout searchResultLayout;
  /** The view with id downloadingLayout: the contentLayout slot (bindings[13] in SearchPageBinding). */
  public final RelativeLayout downloadingLayout;

  public TabbedPagerBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageButton backButton, RelativeLayout contentLayout,
      LinearLayout statusLayout, TextView titleView, ViewPager2 pager,
      RecyclerView recyclerView, CoordinatorLayout coordinatorLayout,
      LinearLayout footerLayout, TabLayout tabLayout, TagGroup tagGroup,
      Toolbar toolbar, View divider) {
    // No observable fields are registered (count 0).
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.statusLayout = statusLayout;
    this.titleView = titleView;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.footerLayout = footerLayout;
    this.tabLayout = tabLayout;
    this.tagGroup = tagGroup;
    this.toolbar = toolbar;
    this.divider = divider;
    // These are aliases, not new views: searchContainer is coordinatorLayout, btnTrashRecent is
    // backButton, recyclerSuggest is recyclerView, layoutSearchPage is statusLayout and
    // searchResultLayout is footerLayout. A listener set through one name is seen through the
    // other.
    this.searchContainer = coordinatorLayout;
    this.btnTrashRecent = backButton;
    this.recyclerSuggest = recyclerView;
    this.layoutSearchPage = statusLayout;
    this.searchResultLayout = footerLayout;
    this.downloadingLayout = contentLayout;
  }

}
