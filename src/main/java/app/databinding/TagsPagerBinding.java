/*
 * Holds the views of a tag search screen with a pager: back button, header, a ViewPager2 with a
 * TabLayout, a list, two TagGroup views, toolbar, bottom bar and overlay, plus a SearchViewModel
 * field. The constructor stores each argument by position in the final field of the same name.
 */
package app.databinding;

import android.view.View;

import app.search.SearchViewModel;

public abstract class TagsPagerBinding extends androidx.databinding.ViewDataBinding {

public TagsPagerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.ImageButton backButton
        , android.widget.LinearLayout headerLayout
        , androidx.viewpager2.widget.ViewPager2 viewPager
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.LinearLayout bottomBar
        , com.google.android.material.tabs.TabLayout tabLayout
        , me.gujun.android.taggroup.TagGroup tagGroup
        , me.gujun.android.taggroup.TagGroup selectedTagGroup
        , androidx.appcompat.widget.Toolbar toolbar
        , android.view.View overlay
    ) {
        // Zero local field slots: no observable is registered through this holder, even though it
        // carries a view model field.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomBar = bottomBar;
        this.tabLayout = tabLayout;
        // tagGroup and selectedTagGroup share a type, as do headerLayout and bottomBar, so
        // swapping either pair of arguments compiles and puts the views under the wrong names.
        this.tagGroup = tagGroup;
        this.selectedTagGroup = selectedTagGroup;
        this.toolbar = toolbar;
        this.overlay = overlay;
    }
    public final android.widget.ImageButton backButton;
    public final android.widget.LinearLayout headerLayout;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.LinearLayout bottomBar;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final me.gujun.android.taggroup.TagGroup tagGroup;
    public final me.gujun.android.taggroup.TagGroup selectedTagGroup;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.view.View overlay;
    /**
     * Public and mutable, and not set by this constructor.
     */
    public SearchViewModel mViewModel;
}
