package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the title, subtitle and count text views, set once in the constructor. It has no bindable
 * variables.
 */
public abstract class TripleTextBinding extends androidx.databinding.o_2 {

    public final TextView count;
    public final TextView subtitle;
    public final TextView title;

    public TripleTextBinding(androidx.databinding.e_2 bindingComponent, View rootView, TextView title, TextView subtitle,
                             TextView count) {
        super(0, rootView, bindingComponent);
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }
}
