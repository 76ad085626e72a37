/*
 * Declares the holder for a three-line text layout: title, subtitle and count, supplied in that
 * order by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TripleTextBinding extends androidx.databinding.ViewDataBinding {

    public final TextView count;
    public final TextView subtitle;
    public final TextView title;

    public TripleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, TextView title, TextView subtitle,
                             TextView count) {
        // Zero observed local fields, so this layout tracks no LiveData itself.
        super(bindingComponent, rootView, 0);
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }
}
