/*
 * Holds the icon and row layout of one bag list row together with the Bag it shows; the
 * constructor stores only the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Bag;

/**
 * Binding of bag row item.
 */
public abstract class BagRowBinding extends ViewDataBinding {

    // Fields.

    public final AppCompatImageView iconImage;
    public final LinearLayout rowLayout;
    /**
     * Nullable, and the constructor does not set it.
     */
    @Nullable public Bag bag;

    // Ctor.

    public BagRowBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayout rowLayout
    ) {
        // Zero observed-field slots, so nothing in this base tracks the bag for changes.
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
    }

}
