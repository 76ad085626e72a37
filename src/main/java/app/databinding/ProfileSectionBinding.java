/*
 * Holds a profile section's views: a ConstraintLayout, title and value text, a nested items list,
 * and header and footer dividers, each stored from the constructor. It declares no variables and
 * reserves no observable slots, so it only gives typed access to those views.
 */
package app.databinding;

public abstract class ProfileSectionBinding extends androidx.databinding.ViewDataBinding {
    public ProfileSectionBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root1
            , @androidx.annotation.NonNull android.widget.TextView titleView
            , @androidx.annotation.NonNull android.widget.TextView valueView
            , @androidx.annotation.NonNull android.view.View headerDivider
            , @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView itemsList
            , @androidx.annotation.NonNull android.view.View footerDivider
    ) {
        super(bindingComponent, root, 0);
        // The root field takes root1, the ConstraintLayout argument, and not the View passed to
        // super.
        this.root = root1;
        this.titleView = titleView;
        this.valueView = valueView;
        this.headerDivider = headerDivider;
        this.itemsList = itemsList;
        this.footerDivider = footerDivider;
    }


    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView valueView;
    @androidx.annotation.NonNull
    public final android.view.View headerDivider;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsList;
    @androidx.annotation.NonNull
    public final android.view.View footerDivider;

}
