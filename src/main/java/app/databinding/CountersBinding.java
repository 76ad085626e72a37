package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Four counters of one type. The constructor order alone decides which view is which, and a swap
 * still compiles.
 */
public abstract class CountersBinding extends ViewDataBinding {
    public final TextView firstCount;
    public final TextView secondCount;
    public final TextView thirdCount;
    public final TextView fourthCount;

    public CountersBinding(DataBindingComponent component, View view, TextView firstCount, TextView secondCount,
                           TextView thirdCount, TextView fourthCount) {
        super(component, view, 0);

        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
        this.fourthCount = fourthCount;

    }
}
