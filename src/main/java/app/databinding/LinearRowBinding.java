/*
 * Abstract data-binding base that keeps five LinearLayout rows passed in by a subclass and
 * registers zero observed local fields with ViewDataBinding, so no observable field change reaches
 * it and subclasses do the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

abstract public class LinearRowBinding extends ViewDataBinding {

    public final LinearLayout rowOne;

    public final LinearLayout rowTwo;

    public final LinearLayout rowThree;

    public final LinearLayout rowFour;

    public final LinearLayout rowFive;

    public LinearRowBinding(DataBindingComponent bindingComponent, View root, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive) {
        super(bindingComponent, root, 0);
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
    }
}
