/*
 * Abstract data-binding base that exposes one LinearLayout and passes zero to ViewDataBinding, so
 * it observes no fields; subclasses supply all binding behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final LinearLayout container;

    public ContainerBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
