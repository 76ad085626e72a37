/*
 * Abstract data-binding holder for an icon, a ConstraintLayout container, a title and a subtitle.
 * It keeps final references to these views only and, with zero local fields, observes nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public abstract class IconTitleBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView iconView;
    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    public IconTitleBinding(DataBindingComponent _bindingComponent, View _root,
        ImageView iconView, ConstraintLayout container, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
