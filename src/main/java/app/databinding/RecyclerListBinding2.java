/*
 * Base for list bindings, holding a root ConstraintLayout and a RecyclerView. The 0 passed to
 * ViewDataBinding is the count of observable local fields, so subclasses have no registration
 * slots for LiveData or observables.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerListBinding2(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
                                RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
