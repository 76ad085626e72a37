/*
 * Holds three TextViews, the title, subtitle and count labels, stored by position in same-named
 * fields; all three share one type, so swapped arguments still compile, and the holder observes no
 * data.
 */
package app.databinding;

import android.view.View;

public abstract class TripleLabelBinding extends androidx.databinding.ViewDataBinding {

public TripleLabelBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView countText
    ) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView countText;
}
