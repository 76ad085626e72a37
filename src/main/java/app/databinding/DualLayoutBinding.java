/*
 * Abstract data-binding base that keeps the two LinearLayout views passed in by a concrete
 * subclass as public non-null fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    public DualLayoutBinding(DataBindingComponent bindingComponent, View root,
                             LinearLayout leftLayout, LinearLayout rightLayout) {
        // The third argument is the local field count: zero, so this binding registers no
        // observable fields of its own.
        super(bindingComponent, root, 0);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
