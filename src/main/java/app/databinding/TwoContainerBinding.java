/*
 * Declares a binding with two LinearLayout containers and exposes the first one under a second
 * field name. Subclasses pass the views in, and the base class is told that no fields are
 * observed.
 */
package app.databinding;

import android.view.View;

public abstract class TwoContainerBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout firstContainer;
    public final android.widget.LinearLayout secondContainer;
    /** The favourite menu's delete row (firstContainer) under its layout name. */
    public final android.widget.LinearLayout menuDelete;

    public TwoContainerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        android.widget.LinearLayout firstContainer,
        android.widget.LinearLayout secondContainer
    ) {
        super(_bindingComponent, _root, 0);
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        // menuDelete and firstContainer refer to the same view object, so changes made through
        // either name affect one layout.
        this.menuDelete = firstContainer;
    }

}
