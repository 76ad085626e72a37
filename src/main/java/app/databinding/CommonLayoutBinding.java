/*
 * Abstract base binding that only stores four LinearLayout views handed in by a concrete subclass,
 * which finds them in the inflated tree. It binds no data, and leaves dirty tracking and
 * executeBindings to that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CommonLayoutBinding extends ViewDataBinding {

    public final android.widget.LinearLayout primaryLayout;
    public final android.widget.LinearLayout secondaryLayout;
    public final android.widget.LinearLayout tertiaryLayout;
    public final android.widget.LinearLayout quaternaryLayout;

    public CommonLayoutBinding(DataBindingComponent bindingComponent, View root
        , android.widget.LinearLayout primaryLayout
        , android.widget.LinearLayout secondaryLayout
        , android.widget.LinearLayout tertiaryLayout
        , android.widget.LinearLayout quaternaryLayout
    ) {
        // The zero tells ViewDataBinding that this binding watches no observable fields.
        super(bindingComponent, root, 0);
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.tertiaryLayout = tertiaryLayout;
        this.quaternaryLayout = quaternaryLayout;
    }
}
