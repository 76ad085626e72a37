/*
 * Holds the views of a diamond package card: two MaterialCardViews, a ConstraintLayout, and title,
 * price and bonus text. The constructor stores each argument in a final field. The package shown
 * comes from the nullable diamondPackage field, set through the abstract setDiamondPackage that a
 * concrete subclass must implement. Two static int constants both hold 0.
 */
package app.databinding;

public abstract class DiamondPackageBinding extends androidx.databinding.ViewDataBinding {

    /** A constant of 0 shared by every instance (read when the adapter inflates a row). */
    public static final int ITEM_TYPE = 0;
    public DiamondPackageBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView firstCard
            , @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView secondCard
            , @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root1
            , @androidx.annotation.NonNull android.widget.TextView titleView
            , @androidx.annotation.NonNull android.widget.TextView priceView
            , @androidx.annotation.NonNull android.widget.TextView bonusView
    ) {
        // Zero local observable slots, so no observable values can be registered for automatic
        // rebinds.
        super(bindingComponent, root, 0);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        // The root field takes root1, the ConstraintLayout argument, and not the View passed to
        // super. The two similarly named parameters are easy to mix up.
        this.root = root1;
        this.titleView = titleView;
        this.priceView = priceView;
        this.bonusView = bonusView;
    }

    // variables
    @androidx.annotation.Nullable
    public com.fenmevik.karaoke.data.model.LixiDiamondPackage.Package diamondPackage;

    /**
     * Assigned in the static block below rather than inline; its value is still 0.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }


    // views
    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView firstCard;
    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView secondCard;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView priceView;
    @androidx.annotation.NonNull
    public final android.widget.TextView bonusView;

    // setters
    public abstract void setDiamondPackage(@androidx.annotation.Nullable com.fenmevik.karaoke.data.model.LixiDiamondPackage.Package DiamondPackage);
}
