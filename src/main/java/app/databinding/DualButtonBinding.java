/*
 * Abstract binding base that keeps final references to a layout's negative and positive buttons
 * for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the dual-button layout, exposing its two
 * {@link Button} references.
 */
public abstract class DualButtonBinding extends ViewDataBinding {
    public final Button negativeButton;
    public final Button positiveButton;

    public DualButtonBinding(DataBindingComponent bindingComponent, View root, Button negativeButton,
            Button positiveButton) {
        // A local field count of 0: this base observes no observable fields.
        super(bindingComponent, root, 0);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

}
