/*
 * Holds four text views of one layout, two action buttons and two labels, as final references set
 * once by a subclass constructor; it registers no observable fields with ViewDataBinding, so no
 * data change here rebinds these views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CountersBinding extends ViewDataBinding {
    public final TextView btnNegative;
    public final TextView btnPositive;
    public final TextView lblMessage;
    public final TextView lblTitle;

    public CountersBinding(DataBindingComponent component, View view, TextView btnNegative, TextView btnPositive,
                           TextView lblMessage, TextView lblTitle) {
        super(component, view, 0);

        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.lblMessage = lblMessage;
        this.lblTitle = lblTitle;

    }
}
