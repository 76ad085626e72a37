/*
 * Holds the views of a list screen: a swipe-refresh container around a recycler view, one progress
 * bar for the first load and one for paging, and a background message view. The bound
 * ListViewModel is kept in viewModel. The base is told to track three local observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.ListViewModel;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

/**
 * Binding for a list layout with swipe refresh, progress indicators and a message view.
 */
public abstract class ContentListBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    /**
     * Set from the first progress bar parameter. pagingProgress comes from the second, and
     * swapping the two at the caller compiles silently.
     */
    public final ProgressBar loadingProgress;
    public final ProgressBar pagingProgress;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final BackgroundMessageView messageView;

    public ListViewModel viewModel;

    public ContentListBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout, BackgroundMessageView backgroundMessageView) {
            // Reserves three local field observer slots in ViewDataBinding for properties of the
            // bound view model.
            super(bindingComponent, view, 3);
            this.container = constraintLayout;
            this.loadingProgress = progressBar;
            this.pagingProgress = progressBar2;
            this.recyclerView = recyclerView2;
            this.swipeRefresh = swipeRefreshLayout;
            this.messageView = backgroundMessageView;
    }
}
