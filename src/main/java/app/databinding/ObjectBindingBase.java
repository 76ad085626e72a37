/*
 * Base binding that keeps one untyped object in boundData.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Generic object-holder binding.
 */
public abstract class ObjectBindingBase extends ViewDataBinding {

    public Object boundData;

    public ObjectBindingBase(
            int localFieldCount,
            View root,
            Object component // DataBindingComponent
    ) {
        // The field count comes first in this constructor but is passed last to ViewDataBinding.
        super(component, root, localFieldCount);
    }

}
