/*
 * Holds the same list views as the plain list binding, a recycler view, swipe refresh, loading and
 * paging progress bars and a message view. It adds an app bar, a toolbar and a divider above them.
 * viewModel keeps the bound ListViewModel, and three local observable fields are reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.ListViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

/**
 * List layout variant that includes a toolbar header.
 */
public abstract class ListWithToolbarBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ProgressBar loadingProgress;
    public final ProgressBar pagingProgress;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final BackgroundMessageView messageView;
    public final Toolbar toolbar;
    /**
     * Typed only as View, so any view class may sit at this spot in the layout.
     */
    public final View divider;

    public ListViewModel viewModel;

    /**
     * The two progress bars arrive in order, loading then paging. Swapping them at the caller
     * compiles but shows the wrong indicator.
     */
    public ListWithToolbarBinding(DataBindingComponent bindingComponent, View view, AppBarLayout appBarLayout, ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout, BackgroundMessageView backgroundMessageView, Toolbar toolbar2, View view2) {
            // Three local observer slots, the same count as the plain list binding.
            super(bindingComponent, view, 3);
            this.appBar = appBarLayout;
            this.loadingProgress = progressBar;
            this.pagingProgress = progressBar2;
            this.recyclerView = recyclerView2;
            this.swipeRefresh = swipeRefreshLayout;
            this.messageView = backgroundMessageView;
            this.toolbar = toolbar2;
            this.divider = view2;
    }
}
