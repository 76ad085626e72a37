package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

/**
 * Base for a layout with five LinearLayout rows. It only stores the five views it is given and
 * declares no bound variables of its own.
 */
abstract public class LinearRowBinding extends o_2 {

    public final LinearLayout rowOne;

    public final LinearLayout rowTwo;

    public final LinearLayout rowThree;

    public final LinearLayout rowFour;

    public final LinearLayout rowFive;

    public LinearRowBinding(e_2 bindingComponent, View root, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive) {
        super(0, root, bindingComponent);
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
    }
}
