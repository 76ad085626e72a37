/*
 * Holds the views of a billing list, storing each constructor argument in a final field: a loading
 * bar, a recycler view, and title and empty-state text. The nullable viewModel field holds the
 * billing view model and starts null; no binding steps are defined here.
 */
package app.databinding;

public abstract class ListBinding2 extends androidx.databinding.ViewDataBinding {
    public ListBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull android.widget.ProgressBar loadingBar
            , @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView listView
            , @androidx.annotation.NonNull android.widget.TextView titleView
            , @androidx.annotation.NonNull android.widget.TextView emptyView
    ) {
        // Reserves one local observable slot for a subclass to register against.
        super(bindingComponent, root, 1);
        this.loadingBar = loadingBar;
        this.listView = listView;
        this.titleView = titleView;
        this.emptyView = emptyView;
    }

    // variables
    @androidx.annotation.Nullable
    public app.billing2.BillingViewModel viewModel;


    // views
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar loadingBar;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView emptyView;

}
