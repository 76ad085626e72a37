/*
 * Abstract binding base for a tabbed layout: a ConstraintLayout root with a TabLayout, a divider
 * view and a ViewPager2, stored exactly as a subclass passes them in.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final View divider;
    public final ViewPager2 viewPager;

    public TabsBinding(DataBindingComponent bindingComponent,
                       View root,
                       ConstraintLayout rootLayout,
                       TabLayout tabLayout,
                       View divider,
                       ViewPager2 viewPager) {
        // 0 means this binding reserves no observable slots for LiveData or observable fields.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.viewPager = viewPager;
    }
}
