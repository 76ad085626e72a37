/*
 * Abstract data-binding holder for an app bar, a TabLayout, a toolbar, a divider, a title text and
 * a ViewPager2. It only stores final references to these views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsToolbarBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final View divider;
    public final TextView titleView;
    public final ViewPager2 pager;

    public TabsToolbarBinding(DataBindingComponent _bindingComponent, View _root,
        AppBarLayout appBar, TabLayout tabs, Toolbar toolbar, View divider, TextView titleView,
        ViewPager2 pager) {
        // No local fields, so this binding observes nothing and has no variable slot of its own.
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.divider = divider;
        this.titleView = titleView;
        this.pager = pager;
    }
}
