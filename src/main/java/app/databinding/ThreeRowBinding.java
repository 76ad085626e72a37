/*
 * Abstract base binding that exposes three LinearLayout rows as public fields for layouts built
 * from three rows. The 0 passed to the parent constructor means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class ThreeRowBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;

    public ThreeRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_,
        LinearLayout firstRow
        , LinearLayout secondRow
        , LinearLayout thirdRow
        ) {
        super(bindingComponent, root_, 0);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }
}
