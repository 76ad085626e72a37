/*
 * Abstract data-binding holder for a layout with a back button, a ViewPager2, a RecyclerView, a
 * TabLayout, two TagGroups, a toolbar and several containers, plus a public SearchViewModel slot.
 * Seven of the views are stored twice, once under generic names and once under the names their
 * callers use, and both fields point at the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import me.gujun.android.taggroup.TagGroup;
import app.search.SearchViewModel;

public abstract class TabsBinding3 extends androidx.databinding.ViewDataBinding {

    public final ImageButton backButton;
    public final LinearLayout container;
    public final ViewPager2 pager;
    public final RecyclerView list;
    public final CoordinatorLayout coordinator;
    public final LinearLayout bottomBar;
    public final TabLayout tabs;
    public final TagGroup firstTagGroup;
    public final TagGroup secondTagGroup;
    public final Toolbar toolbar;
    public final View divider;
    /** The same views under their layout ids, as the search screens name them. */
    public final ImageButton btnTrashRecent;
    public final LinearLayout layoutSearchPage;
    public final ViewPager2 viewPager;
    public final RecyclerView recyclerSuggest;
    public final CoordinatorLayout searchContainer;
    public final LinearLayout searchResultLayout;
    public final TabLayout tabLayout;

    public SearchViewModel viewModel;

    public TabsBinding3(DataBindingComponent _bindingComponent, View _root,
        ImageButton backButton, LinearLayout container, ViewPager2 pager, RecyclerView list,
        CoordinatorLayout coordinator, LinearLayout bottomBar, TabLayout tabs, TagGroup firstTagGroup,
        TagGroup secondTagGroup, Toolbar toolbar, View divider) {
        // Zero local fields, so nothing is observed and assigning viewModel does not by itself
        // cause a rebind.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.container = container;
        this.pager = pager;
        this.list = list;
        this.coordinator = coordinator;
        this.bottomBar = bottomBar;
        this.tabs = tabs;
        this.firstTagGroup = firstTagGroup;
        this.secondTagGroup = secondTagGroup;
        this.toolbar = toolbar;
        this.divider = divider;
        // Both names share one object, so a listener set through btnTrashRecent is on the view
        // that backButton holds. The two TagGroups, the toolbar and the divider have no alias.
        this.btnTrashRecent = backButton;
        this.layoutSearchPage = container;
        this.viewPager = pager;
        this.recyclerSuggest = list;
        this.searchContainer = coordinator;
        this.searchResultLayout = bottomBar;
        this.tabLayout = tabs;
    }
}
