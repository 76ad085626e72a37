package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A single RecyclerView binding.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

    public static final int emptyFlag = 0;

    public final RecyclerView recyclerView;

    public RecyclerBinding(
            DataBindingComponent bindingComponent,
            View root,
            RecyclerView recyclerView
    ) {
        // Zero local observable fields. The RecyclerView is exposed without any data observation
        // here.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

}
