package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding container for a card item: the {@link AppCompatImageView}
 * (image), the {@link ConstraintLayout} (background) and the label
 * {@link TextView} (name).
 */
public abstract class ItemCardBinding extends ViewDataBinding {
    public final AppCompatImageView image;
    public final ConstraintLayout background;
    public final TextView name;

    /**
     * The three views are stored unchanged, with no null check. The fields are final, so a
     * subclass cannot swap them after construction.
     */
    public ItemCardBinding(DataBindingComponent bindingComponent, View root
        , AppCompatImageView image, ConstraintLayout background, TextView name
    ) {
        super(bindingComponent, root, 0);
        this.image = image;
        this.background = background;
        this.name = name;
    }

}
