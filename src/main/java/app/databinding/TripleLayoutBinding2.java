package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds three LinearLayouts in first, second, third order and declares no variables to bind.
 */
public abstract class TripleLayoutBinding2 extends androidx.databinding.o_2 {

    // views
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;


    public TripleLayoutBinding2(androidx.databinding.e_2 _bindingComponent, View _root
        , LinearLayout layoutFirst, LinearLayout layoutSecond
        , LinearLayout layoutThird) {
        super(0, _root, _bindingComponent);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
    }
}
