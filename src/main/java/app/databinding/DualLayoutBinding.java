package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.e_2;
import androidx.databinding.o_2;

/**
 * Base binding that holds only the left and right layouts. Each is final and set once, in
 * left-then-right order.
 */
public abstract class DualLayoutBinding extends o_2 {

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    public DualLayoutBinding(e_2 bindingComponent, View root,
                             LinearLayout leftLayout, LinearLayout rightLayout) {
        super(0, root, bindingComponent);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
