/*
 * Holds the ranking screen's views as public final fields that callers read directly. The
 * constructor receives 27 views and hands every one, in the same order, to the BaseLayoutBinding
 * constructor. It then keeps 20 of them in fields of this class.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of the ranking screen: period tabs, the top three and the list. */
public abstract class RankingBaseBinding extends BaseLayoutBinding {

    /**
     * The three btnTop, nameTop, scoreTop and scoreIcon groups are each filled from the
     * constructor arguments with the same number.
     */
    @NonNull
    public final LinearLayout btnTop1;

    @NonNull
    public final LinearLayout btnTop2;

    @NonNull
    public final LinearLayout btnTop3;

    /**
     * daily, weekly, monthly and total are each set once from the argument of the same name.
     */
    @NonNull
    public final TextView daily;




    @NonNull
    public final TextView monthly;

    @NonNull
    public final TextView nameTop1;

    @NonNull
    public final TextView nameTop2;

    @NonNull
    public final TextView nameTop3;



    /**
     * Final, so the view reference cannot change after construction, though the view itself stays
     * mutable.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView scoreIcon1;

    @NonNull
    public final ImageView scoreIcon2;

    @NonNull
    public final ImageView scoreIcon3;




    @NonNull
    public final TextView scoreTop1;

    @NonNull
    public final TextView scoreTop2;

    @NonNull
    public final TextView scoreTop3;

    @NonNull
    public final HorizontalScrollView scrollEffect;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView total;

    @NonNull
    public final TextView weekly;

    /** The root layout (the ranking's background) under its layout role. */
    public final LinearLayout rankingBackground;

    /**
     * Views arrive positionally and are forwarded unchanged. Inserting a parameter shifts every
     * later argument in both this signature and the super call, and same-typed views swapped by a
     * subclass still compile.
     */
    protected RankingBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            LinearLayout btnTop1,
            LinearLayout btnTop2,
            LinearLayout btnTop3,
            TextView daily,
            ImageView imageTop1,
            ImageView imageTop2,
            ImageView imageTop3,
            TextView monthly,
            TextView nameTop1,
            TextView nameTop2,
            TextView nameTop3,
            ProgressBar progressLoading,
            LinearLayout layoutProgress,
            RecyclerView recyclerView,
            ImageView scoreIcon1,
            ImageView scoreIcon2,
            ImageView scoreIcon3,
            LinearLayout scoreLayout1,
            LinearLayout scoreLayout2,
            LinearLayout scoreLayout3,
            TextView scoreTop1,
            TextView scoreTop2,
            TextView scoreTop3,
            HorizontalScrollView scrollEffect,
            ConstraintLayout topLayout,
            TextView total,
            TextView weekly) {
        // Arguments with no field on this class (imageTop1 to imageTop3, progressLoading and
        // scoreLayout1 to scoreLayout3) are passed only to the base.
        super(bindingComponent, root, btnTop1, btnTop2, btnTop3, daily, imageTop1, imageTop2, imageTop3, monthly,
                nameTop1, nameTop2, nameTop3, progressLoading, layoutProgress, recyclerView, scoreIcon1, scoreIcon2,
                scoreIcon3, scoreLayout1, scoreLayout2, scoreLayout3, scoreTop1, scoreTop2, scoreTop3, scrollEffect,
                topLayout, total, weekly);
        this.btnTop1 = btnTop1;
        this.btnTop2 = btnTop2;
        this.btnTop3 = btnTop3;
        this.daily = daily;
        this.monthly = monthly;
        this.nameTop1 = nameTop1;
        this.nameTop2 = nameTop2;
        this.nameTop3 = nameTop3;
        // rankingBackground takes the layoutProgress argument, so a subclass must pass the view
        // meant for this role in that position.
        this.rankingBackground = layoutProgress;
        this.recyclerView = recyclerView;
        this.scoreIcon1 = scoreIcon1;
        this.scoreIcon2 = scoreIcon2;
        this.scoreIcon3 = scoreIcon3;
        this.scoreTop1 = scoreTop1;
        this.scoreTop2 = scoreTop2;
        this.scoreTop3 = scoreTop3;
        this.scrollEffect = scrollEffect;
        this.topLayout = topLayout;
        this.total = total;
        this.weekly = weekly;
    }
}
