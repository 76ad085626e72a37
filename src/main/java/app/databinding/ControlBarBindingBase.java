package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

/**
 * Base for a control bar binding that holds a divider and the start and end layouts. Subclasses
 * pass these in from their own slot arrays.
 */
public abstract class ControlBarBindingBase extends o_2 {

    public final View dividerView;
    public final LinearLayout layoutStart;
    public final LinearLayout layoutEnd;

    public ControlBarBindingBase(e_2 bindingComponent, View root, View dividerView, LinearLayout layoutStart, LinearLayout layoutEnd) {
        super(0, root, bindingComponent);
        this.dividerView = dividerView;
        this.layoutStart = layoutStart;
        this.layoutEnd = layoutEnd;
    }

}
