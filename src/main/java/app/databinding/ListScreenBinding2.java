/*
 * Holds the views of a list screen with an app bar: loading and refresh bars, a list, a message
 * view, a toolbar and a footer view. The constructor stores each argument in a final field. The
 * nullable viewModel field holds the list view model and starts null. Unlike the app-bar list
 * binding with a swipe-refresh layout, this view set has none.
 */
package app.databinding;

public abstract class ListScreenBinding2 extends androidx.databinding.ViewDataBinding {
    public ListScreenBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout appBar
            , @androidx.annotation.NonNull android.widget.ProgressBar loadingBar
            , @androidx.annotation.NonNull android.widget.ProgressBar refreshBar
            , @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView listView
            , @androidx.annotation.NonNull com.fenmevik.karaoke.ui.widgets.BackgroundMessageView messageView
            , @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar
            , @androidx.annotation.NonNull android.view.View footerView
    ) {
        // Reserves two local observable slots, indices 0 and 1, for a subclass.
        super(bindingComponent, root, 2);
        this.appBar = appBar;
        this.loadingBar = loadingBar;
        this.refreshBar = refreshBar;
        this.listView = listView;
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
    public final android.widget.ProgressBar loadingBar;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar refreshBar;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @androidx.annotation.NonNull
    public final com.fenmevik.karaoke.ui.widgets.BackgroundMessageView messageView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * footerView is typed as a plain View, so type-specific calls need a cast.
     */
    @androidx.annotation.NonNull
    public final android.view.View footerView;

}
