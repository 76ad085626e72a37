/*
 * Holds typed references to the views of a detail screen. These are an app bar with a header
 * image, a loading bar and a refresh bar, a list, a swipe-refresh layout, an empty-state message
 * view, a toolbar, an overlay view and a title. The constructor stores each argument in a matching
 * final field. The nullable viewModel field, initially null, holds the list view model. No binding
 * steps are defined here, so this abstract type only fixes the view set for its subclasses.
 */
package app.databinding;

public abstract class DetailScreenBinding extends androidx.databinding.ViewDataBinding {
    public DetailScreenBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout appBar
            , @androidx.annotation.NonNull android.widget.ImageView imageView
            , @androidx.annotation.NonNull android.widget.ProgressBar loadingBar
            , @androidx.annotation.NonNull android.widget.ProgressBar refreshBar
            , @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView listView
            , @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
            , @androidx.annotation.NonNull com.fenmevik.karaoke.ui.widgets.BackgroundMessageView emptyMessageView
            , @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar
            , @androidx.annotation.NonNull android.view.View overlay
            , @androidx.annotation.NonNull android.widget.TextView titleView
    ) {
        // Reserves three local observable slots, indices 0 to 2, for a subclass.
        super(bindingComponent, root, 3);
        this.appBar = appBar;
        this.imageView = imageView;
        this.loadingBar = loadingBar;
        this.refreshBar = refreshBar;
        this.listView = listView;
        this.swipeRefresh = swipeRefresh;
        this.emptyMessageView = emptyMessageView;
        this.toolbar = toolbar;
        this.overlay = overlay;
        this.titleView = titleView;
    }

    // variables
    @androidx.annotation.Nullable
    public app.viewmodel.ListViewModel viewModel;


    // views
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar loadingBar;
    /**
     * refreshBar is a separate ProgressBar from loadingBar, so showing one does not affect the
     * other.
     */
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar refreshBar;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @androidx.annotation.NonNull
    public final com.fenmevik.karaoke.ui.widgets.BackgroundMessageView emptyMessageView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * overlay is typed as a plain View, so only View methods are available on it without a cast.
     */
    @androidx.annotation.NonNull
    public final android.view.View overlay;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;

}
