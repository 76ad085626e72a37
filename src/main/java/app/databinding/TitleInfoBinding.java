/*
 * Abstract data-binding holder for three texts and an icon, two of which are also exposed as image
 * and btnOk.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

public abstract class TitleInfoBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;
    public final AppCompatImageView iconView;
    public final TextView subtitleView;
    public final TextView infoView;
    /** The level-up dialog's image and OK button under their layout names. */
    public final AppCompatImageView image;
    public final TextView btnOk;

    /**
     * The parameter order differs from the field order, with the root first and the binding
     * component last, and callers must match it.
     */
    public TitleInfoBinding(View _root, TextView titleView, TextView subtitleView, TextView infoView,
        AppCompatImageView iconView, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        // These are aliases, not copies: setting btnOk's text changes titleView's text.
        this.image = iconView;
        this.btnOk = titleView;
    }
}
