package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding container for a screen showing a single {@link RecyclerView}.
 */
public abstract class RecyclerScreenBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * The list is stored as given. The field is final, so it is fixed for the binding's lifetime.
     */
    public RecyclerScreenBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

}
