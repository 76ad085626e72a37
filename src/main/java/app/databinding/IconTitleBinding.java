package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;

/**
 * Holds views only and has no variable field.
 */
public abstract class IconTitleBinding extends androidx.databinding.o_2 {

    public final ImageView iconView;
    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * titleView must come before subtitleView. Both are TextView, so a swap compiles.
     */
    public IconTitleBinding(e_2 _bindingComponent, View _root,
        ImageView iconView, ConstraintLayout container, TextView titleView, TextView subtitleView) {
        super(0, _root, _bindingComponent);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
