package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

/**
 * Holds the three LinearLayouts handed in by a subclass. The fields are final and set once, in the
 * order left, middle, right.
 */
public abstract class BaseLinearBinding extends o_2 {

    public final LinearLayout leftLayout;
    public final LinearLayout middleLayout;
    public final LinearLayout rightLayout;

    public BaseLinearBinding(e_2 bindingComponent, View root,
                             LinearLayout leftLayout,
                             LinearLayout middleLayout,
                             LinearLayout rightLayout) {
        super(0, root, bindingComponent);

        this.leftLayout = leftLayout;
        this.middleLayout = middleLayout;
        this.rightLayout = rightLayout;
    }
}
