/*
 * Abstract holder for a list row's icon, text label, container and footer views, which subclasses
 * pass in through the constructor and which are exposed as final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBindingBase extends ViewDataBinding  {

    public final ImageView icon;
    public final LinearLayout layoutContainer;
    public final TextView textLabel;
    public final LinearLayout layoutFooter;
    
    public ItemRowBindingBase(DataBindingComponent bindingComponent, View root_
        , ImageView icon
        , LinearLayout layoutContainer
        , TextView textLabel
        , LinearLayout layoutFooter
    ) {
        // The last argument is the number of observed local fields; 0 means this base itself
        // tracks no observable values.
        super(bindingComponent, root_, 0);
        this.icon = icon;
        this.layoutContainer = layoutContainer;
        this.textLabel = textLabel;
        this.layoutFooter = layoutFooter;
    }
}
