/*
 * Holds the view references for the main pager screen: an app bar, toolbar, title text, avatar
 * image, toolbar line view, tab layout and ViewPager2. A subclass supplies the views through the
 * constructor, and each field is final and set once.
 */
package app.databinding;

import android.view.View;

public abstract class MainPagerBinding extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageView avatarImage;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.view.View toolbarLine;
    public final android.widget.TextView titleText;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public MainPagerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        com.google.android.material.appbar.AppBarLayout appBar,
        android.widget.ImageView avatarImage,
        com.google.android.material.tabs.TabLayout tabLayout,
        androidx.appcompat.widget.Toolbar toolbar,
        android.view.View toolbarLine,
        android.widget.TextView titleText,
        androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // The 0 tells the base class that this binding observes no local fields, so it never
        // receives onFieldChange calls for them.
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.avatarImage = avatarImage;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarLine = toolbarLine;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

}
