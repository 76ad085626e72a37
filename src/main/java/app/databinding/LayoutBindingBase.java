/*
 * Abstract binding base that keeps five views of an inflated layout as final fields and passes 0
 * to ViewDataBinding as its observed field count, so it tracks no observable data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LayoutBindingBase extends androidx.databinding.ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final TextView messageView;
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;

    /**
     * Parameters come in a different order from the field declarations: iconView before titleView,
     * and actionIcon before messageView. Subclasses must pass views in this parameter order.
     */
    public LayoutBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                RelativeLayout rootLayout, androidx.appcompat.widget.AppCompatImageView iconView,
                                TextView titleView, androidx.appcompat.widget.AppCompatImageView actionIcon,
                                TextView messageView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.actionIcon = actionIcon;
        this.messageView = messageView;
    }
}
