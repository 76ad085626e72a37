/*
 * Holds typed references to the views of a list screen with an app bar. These are the app bar, two
 * progress bars, a recycler view, a swipe-refresh layout, a message view, a toolbar and a footer
 * view. The constructor copies each argument into a matching final field. The nullable viewModel
 * field starts null and is the slot for the list view model. This abstract type defines no binding
 * steps of its own, so it only fixes the view set that its subclasses work with.
 */
package app.databinding;

public abstract class AppBarListBinding3 extends androidx.databinding.ViewDataBinding {
    public AppBarListBinding3(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout appBar
            , @androidx.annotation.NonNull android.widget.ProgressBar progressBar
            , @androidx.annotation.NonNull android.widget.ProgressBar secondaryProgressBar
            , @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView
            , @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
            , @androidx.annotation.NonNull com.fenmevik.karaoke.ui.widgets.BackgroundMessageView messageView
            , @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar
            , @androidx.annotation.NonNull android.view.View footerView
    ) {
        // The last argument reserves three local observable slots, so a subclass can register up
        // to three observable values, at indices 0 to 2.
        super(bindingComponent, root, 3);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.secondaryProgressBar = secondaryProgressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.messageView = messageView;
        this.toolbar = toolbar;
        this.footerView = footerView;
    }

    // variables
    @androidx.annotation.Nullable
    public app.viewmodel.ListViewModel viewModel;


    // views
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * A ProgressBar distinct from progressBar: each is stored on its own, so each can be shown or
     * hidden independently.
     */
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar secondaryProgressBar;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @androidx.annotation.NonNull
    public final com.fenmevik.karaoke.ui.widgets.BackgroundMessageView messageView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final android.view.View footerView;

}
