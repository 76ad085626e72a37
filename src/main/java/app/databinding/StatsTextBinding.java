/*
 * Holds four text views for data binding, stored in the order given, with no observed local
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class StatsTextBinding extends androidx.databinding.ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public StatsTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               TextView fixture1,
                               TextView fixture2,
                               TextView fixture3,
                               TextView fixture4) {
        // fixture1 to fixture4 become firstText to fourthText in turn, so swapping two arguments
        // swaps the fields they land in.
        super(bindingComponent, root, 0);
        this.firstText = fixture1;
        this.secondText = fixture2;
        this.thirdText = fixture3;
        this.fourthText = fixture4;
    }
}
