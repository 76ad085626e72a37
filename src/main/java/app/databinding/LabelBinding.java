/*
 * Keeps a LinearLayout container and its label TextView in public fields for data binding. The 0
 * passed to super means no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LabelBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout container;
    public final TextView labelText;

    public LabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,LinearLayout container,TextView labelText) {
        super(bindingComponent, root, 0);
        this.container=container;
        this.labelText = labelText;
    }

}
