/*
 * Holds a present item's icon and its container, plus the bound Present model. No observable
 * fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.data.model.Present;

/**
 * Binding for gift/present items.
 */
public abstract class PresentItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final LinearLayout container;

    /**
     * Public and mutable. It is null until something assigns a Present.
     */
    public Present present;

    public PresentItemBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, LinearLayout linearLayout) {
            super(bindingComponent, view, 0);
            this.iconImage = appCompatImageView;
            this.container = linearLayout;
    }
}
