/*
 * Holds the views of a shared layout as final fields, which a concrete binding fills once through
 * a single positional constructor. Several views are exposed twice: besides the generic names,
 * seven alias fields point at the same view objects so screen code can use its own names. Nothing
 * is observed or bound at this level; the class only stores references.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseLayoutBinding extends androidx.databinding.ViewDataBinding {

    // region ====================================== FIELDS ======================================

    public final ConstraintLayout rootLayout;
    public final ImageView imgFirst;
    public final ImageView imgFourth;
    public final ImageView imgSecond;
    public final ImageView imgSixth;
    public final ImageView imgThird;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutCenter;
    public final LinearLayout layoutLeft;
    public final LinearLayout layoutMiddle;
    public final LinearLayout layoutProgress;
    public final LinearLayout layoutRight;
    public final LinearLayout layoutTop;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerList;
    public final HorizontalScrollView scrollHorizontal;
    public final TextView txtEighth;
    public final TextView txtFifth;
    public final TextView txtFirst;
    public final TextView txtFourth;
    public final TextView txtNinth;
    public final TextView txtSecond;
    public final TextView txtSeventh;
    public final TextView txtSixth;
    public final TextView txtThird;
    public final TextView txtTitle;
    public final ImageView imgFifth;
    /** The same views under the names the ranking screen gives them. */
    public final ImageView imageTop1;
    public final ImageView imageTop2;
    public final ImageView imageTop3;
    /**
     * Alias of progressBar, not a second progress view.
     */
    public final ProgressBar progressLoading;
    public final LinearLayout scoreLayout1;
    public final LinearLayout scoreLayout2;
    public final LinearLayout scoreLayout3;

    // endregion

    // region ================================ CONSTRUCTORS ==============================

    public BaseLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                View root,
                                LinearLayout layoutTop,
                                LinearLayout layoutMiddle,
                                LinearLayout layoutBottom,
                                TextView txtTitle,
                                ImageView imgFirst,
                                ImageView imgSecond,
                                ImageView imgThird,
                                TextView txtFirst,
                                TextView txtSecond,
                                TextView txtThird,
                                TextView txtFourth,
                                ProgressBar progressBar,
                                LinearLayout layoutProgress,
                                RecyclerView recyclerList,
                                ImageView imgFourth,
                                ImageView imgFifth,
                                ImageView imgSixth,
                                LinearLayout layoutLeft,
                                LinearLayout layoutCenter,
                                LinearLayout layoutRight,
                                TextView txtFifth,
                                TextView txtSixth,
                                TextView txtSeventh,
                                HorizontalScrollView scrollHorizontal,
                                ConstraintLayout rootLayout,
                                TextView txtEighth,
                                TextView txtNinth
    ) {
        // Passing zero local fields means this class registers no observables of its own.
        super(bindingComponent, root, 0);
        // Many parameters share a type (ten TextViews, six ImageViews, seven LinearLayouts), so
        // swapping two at a call site still compiles but wires the wrong view; keep the argument
        // order in step with this parameter list.
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.txtTitle = txtTitle;
        this.imgFirst = imgFirst;
        this.imgSecond = imgSecond;
        this.imgThird = imgThird;
        this.txtFirst = txtFirst;
        this.txtSecond = txtSecond;
        this.txtThird = txtThird;
        this.txtFourth = txtFourth;
        this.progressBar = progressBar;
        this.layoutProgress = layoutProgress;
        this.recyclerList = recyclerList;
        this.imgFourth = imgFourth;
        this.imgFifth = imgFifth;
        this.imgSixth = imgSixth;
        this.layoutLeft = layoutLeft;
        this.layoutCenter = layoutCenter;
        this.layoutRight = layoutRight;
        this.txtFifth = txtFifth;
        this.txtSixth = txtSixth;
        this.txtSeventh = txtSeventh;
        this.scrollHorizontal = scrollHorizontal;
        this.rootLayout = rootLayout;
        this.txtEighth = txtEighth;
        this.txtNinth = txtNinth;
        // The aliases are assigned from the same arguments, so imageTop1 and imgFirst,
        // progressLoading and progressBar, and each scoreLayout and its matching layout are one
        // object: hiding it through either name hides it for both.
        this.imageTop1 = imgFirst;
        this.imageTop2 = imgSecond;
        this.imageTop3 = imgThird;
        this.progressLoading = progressBar;
        // The score layouts follow left, center, right order: scoreLayout1 is layoutLeft,
        // scoreLayout2 is layoutCenter and scoreLayout3 is layoutRight.
        this.scoreLayout1 = layoutLeft;
        this.scoreLayout2 = layoutCenter;
        this.scoreLayout3 = layoutRight;
    }

    // endregion

}
