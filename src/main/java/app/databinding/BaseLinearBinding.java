/*
 * Abstract binding base that keeps three LinearLayout references supplied by a subclass
 * constructor and passes the binding component and root view up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearBinding extends ViewDataBinding {

    public final LinearLayout leftLayout;
    public final LinearLayout middleLayout;
    public final LinearLayout rightLayout;

    public BaseLinearBinding(DataBindingComponent bindingComponent, View root,
                             LinearLayout leftLayout,
                             LinearLayout middleLayout,
                             LinearLayout rightLayout) {
        // The zero tells ViewDataBinding that this layout tracks no observable fields.
        super(bindingComponent, root, 0);

        this.leftLayout = leftLayout;
        this.middleLayout = middleLayout;
        this.rightLayout = rightLayout;
    }
}
