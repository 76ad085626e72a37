/*
 * Base binding for a bar layout holding a divider view and start and end linear layouts.
 * Subclasses supply the inflated views, and the 0 passed up declares no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ControlBarBindingBase extends ViewDataBinding {

    public final View dividerView;
    public final LinearLayout layoutStart;
    public final LinearLayout layoutEnd;

    public ControlBarBindingBase(DataBindingComponent bindingComponent, View root, View dividerView, LinearLayout layoutStart, LinearLayout layoutEnd) {
        super(bindingComponent, root, 0);
        this.dividerView = dividerView;
        this.layoutStart = layoutStart;
        this.layoutEnd = layoutEnd;
    }

}
