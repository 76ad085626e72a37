/*
 * Holds the views of an info row for data binding: title, subtitle and value texts inside a
 * RelativeLayout. It observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.entity.SkuEntity;

public abstract class RowInfoBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final RelativeLayout infoLayout;
    public final TextView valueText;

    /**
     * This SkuEntity is supplied after construction; the constructor does not set it.
     */
    public SkuEntity itemViewModel;

    public RowInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,TextView titleText,TextView subtitleText,RelativeLayout infoLayout, TextView valueText) {
        super(bindingComponent, root, 0);
        this.titleText=titleText;
        this.subtitleText=subtitleText;
        this.infoLayout=infoLayout;
        this.valueText=valueText;
    }

}
