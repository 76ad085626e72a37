/*
 * Holds the views of a pull-to-refresh list screen with a toolbar for data binding. It keeps the
 * container, two progress bars, recycler, refresh layout, status view and toolbar in public
 * fields. viewModel is left for assignment after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.ListViewModel;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class SwipeListBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout containerLayout;
    public final ProgressBar progressBar;
    public final ProgressBar secondaryProgressBar;
    public final Toolbar toolbar;
    public final View rootView;

    public ListViewModel viewModel;

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final BackgroundMessageView messageView;

    public SwipeListBinding(androidx.databinding.DataBindingComponent bindingComponent,
                            View rootView,
                            LinearLayout containerLayout,
                            ProgressBar loading,
                            ProgressBar loadingNext,
                            RecyclerView recyclerView,
                            SwipeRefreshLayout refreshLayout,
                            BackgroundMessageView statusView,
                            Toolbar toolbar,
                            View toolbarLine) {
        // A concrete subclass may observe three local fields, one more than AppBarListBinding2's
        // two.
        super(bindingComponent, rootView, 3);
        this.containerLayout = containerLayout;
        // loading becomes progressBar and loadingNext becomes secondaryProgressBar.
        this.progressBar = loading;
        this.secondaryProgressBar = loadingNext;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.messageView = statusView;
        this.toolbar = toolbar;
        // rootView holds the toolbarLine argument, not the root view, which comes from getRoot().
        this.rootView = toolbarLine;
    }
}
