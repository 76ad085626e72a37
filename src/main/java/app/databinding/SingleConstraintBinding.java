/*
 * Exposes the ConstraintLayout of an inflated layout as constraintRoot and keeps no data.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Single view binding to an inflated constraint layout.
 */
public abstract class SingleConstraintBinding extends ViewDataBinding {

    public final ConstraintLayout constraintRoot;

    public SingleConstraintBinding(
            DataBindingComponent bindingComponent,
            View root,
            ConstraintLayout constraintRoot
    ) {
        // Zero observed fields. constraintRoot is stored separately from root, so the two are the
        // same view only if the caller passes the same object.
        super(bindingComponent, root, 0);
        this.constraintRoot = constraintRoot;
    }

}
