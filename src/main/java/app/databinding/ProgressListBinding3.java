/*
 * Holds a cover image, a root layout, a loading progress bar and a RecyclerView. Its static
 * inflate() builds the binding for one fixed layout straight from the inflater. The constructor
 * only stores the views, and no field is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding to a RecyclerView with a loading progress bar.
 */
public abstract class ProgressListBinding3 extends ViewDataBinding {

    /** Inflates dialog_lixi_reward.xml; the binding class is the one DataBinderMapperImpl gives for it. */
    public static ProgressListBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The null last argument means no DataBindingComponent is used. The generic result is
        // returned as this type, so if the layout's binding class does not extend
        // ProgressListBinding3, a ClassCastException is thrown. With attachToRoot false, root only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fenmevik.karaoke.R.layout.dialog_lixi_reward, root, attachToRoot, null);
    }

    // Fields.

    public static final int emptyFlag = 0;

    public final ImageView coverImage;
    public final ConstraintLayout rootLayout;
    public final ProgressBar loadingProgress;
    public final RecyclerView recyclerView;

    // Ctor.

    public ProgressListBinding3(
            DataBindingComponent bindingComponent,
            View root,
            ImageView coverImage,
            ConstraintLayout rootLayout,
            ProgressBar loadingProgress,
            RecyclerView recyclerView
    ) {
        // Zero observed-field slots.
        super(bindingComponent, root, 0);
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
    }

}
