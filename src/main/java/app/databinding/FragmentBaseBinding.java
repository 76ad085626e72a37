/*
 * Abstract base for bindings whose root is a CoordinatorLayout; it passes the observable field
 * count straight through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Root of a screen that hosts one fragment container. */
public abstract class FragmentBaseBinding extends ViewDataBinding {

    /**
     * The constructor does not set this field, so a subclass must assign it before callers read
     * it.
     */
    @NonNull
    public CoordinatorLayout rootLayout;

    protected FragmentBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
