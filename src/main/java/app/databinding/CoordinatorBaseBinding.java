/*
 * Abstract holder that keeps three views for subclasses in final fields: a relative-layout root, a
 * title text and a coordinator layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBaseBinding extends ViewDataBinding {
    public final RelativeLayout layoutRoot;
    public final TextView titleText;
    public final CoordinatorLayout coordinatorRoot;

    public CoordinatorBaseBinding(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, TextView textView, CoordinatorLayout coordinatorLayout) {
        // The 0 tells the base binding that no observable fields need listener slots.
        super(dataBindingComponent, view, 0);
        this.layoutRoot = relativeLayout;
        this.titleText = textView;
        this.coordinatorRoot = coordinatorLayout;
    }
}
