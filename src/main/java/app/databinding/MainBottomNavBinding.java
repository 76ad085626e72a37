/*
 * Holds the views of a screen with a title, a content area, a badge text and a
 * BottomNavigationView. No model variable is declared, and the base is told to track zero
 * observable fields, so this class only exposes view references.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for a layout with bottom navigation.
 */
public abstract class MainBottomNavBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout contentLayout;
    public final TextView badgeText;
    public final BottomNavigationView bottomNav;

    /**
     * Text views are assigned by position: the first becomes titleText, the second badgeText.
     */
    public MainBottomNavBinding(DataBindingComponent bindingComponent, View view, TextView textView, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, TextView textView2, BottomNavigationView bottomNavigationView) {
            super(bindingComponent, view, 0);
            this.titleText = textView;
            this.rootLayout = constraintLayout;
            this.contentLayout = relativeLayout;
            this.badgeText = textView2;
            this.bottomNav = bottomNavigationView;
    }
}
