/*
 * Wraps a layout holding a single RecyclerView. inflate() builds the binding for one fixed layout
 * straight from the inflater.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A single RecyclerView binding.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

    /** Inflates room_sound_fragment.xml; the binding class is the one DataBinderMapperImpl gives for it. */
    public static RecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic result is returned as RecyclerBinding, so the layout's binding class must
        // extend it or a ClassCastException is thrown.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fenmevik.karaoke.R.layout.room_sound_fragment, root, attachToRoot, null);
    }

    public static final int emptyFlag = 0;

    public final RecyclerView recyclerView;

    public RecyclerBinding(
            DataBindingComponent bindingComponent,
            View root,
            RecyclerView recyclerView
    ) {
        // Zero observed-field slots.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

}
