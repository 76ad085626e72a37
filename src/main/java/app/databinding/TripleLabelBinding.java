package app.databinding;

import android.view.View;

public abstract class TripleLabelBinding extends androidx.databinding.o_2 {

/**
 * All three are TextViews, so the order title, subtitle, count is the only thing keeping them
 * apart.
 */
public TripleLabelBinding(androidx.databinding.e_2 _bindingComponent, View _root
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView countText
    ) {
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView countText;
}
