/*
 * Holds the three LinearLayouts of one layout and binds no variables; the 0 passed up means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class TripleLayoutBinding2 extends androidx.databinding.ViewDataBinding {

    // views
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;


    public TripleLayoutBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , LinearLayout layoutFirst, LinearLayout layoutSecond
        , LinearLayout layoutThird) {
        super(_bindingComponent, _root, 0);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
    }
}
