package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Label row holding a container and one text view, with no variables.
 */
public abstract class LabelBinding extends androidx.databinding.o_2 {

    public final LinearLayout container;
    public final TextView labelText;

    public LabelBinding(androidx.databinding.e_2 bindingComponent, View root,LinearLayout container,TextView labelText) {
        super(0, root, bindingComponent);
        this.container=container;
        this.labelText = labelText;
    }

}
