/*
 * Abstract binding base for a tabbed screen: a subclass passes the app bar, title, root
 * coordinator, tab strip, toolbar and ViewPager2. These are kept as final fields for callers to
 * reach after inflation.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding container for a tabbed screen layout (app bar with toolbar and title,
 * {@link TabLayout} and {@link ViewPager2}).
 */
public abstract class TabbedScreenBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final TextView titleText;
    public final CoordinatorLayout coordinator;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ViewPager2 pager;

    /**
     * Subclasses pass views in this parameter order, which differs from the order the fields are
     * declared in.
     */
    public TabbedScreenBinding(DataBindingComponent bindingComponent, View root
        , AppBarLayout appBar, TextView titleText
        , CoordinatorLayout coordinator
        , TabLayout tabs, Toolbar toolbar
        , ViewPager2 pager
    ) {
        // Zero local fields: this base tracks nothing observable.
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.titleText = titleText;
        this.coordinator = coordinator;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

}
