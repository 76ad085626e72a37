/*
 * Abstract binding base for a list screen: app bar, toolbar, a swipe-refreshable RecyclerView,
 * loading and load-more progress bars, a status view and an empty view. It also holds a
 * ListViewModel variable. Subclasses pass in the views they looked up, and the constructor only
 * stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.viewmodel.ListViewModel;

public abstract class ConversationListBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ProgressBar loadingProgress;
    public final ProgressBar loadMoreProgress;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final BackgroundMessageView statusView;
    public final Toolbar toolbar;
    public final View emptyView;
    /**
     * The constructor does not set this, so it stays null until something assigns it.
     */
    public ListViewModel viewModel;

    public ConversationListBinding(DataBindingComponent bindingComponent,
                                   View root,
                                   AppBarLayout appBar,
                                   ProgressBar loadingProgress,
                                   ProgressBar loadMoreProgress,
                                   RecyclerView recyclerView,
                                   SwipeRefreshLayout swipeRefreshLayout,
                                   BackgroundMessageView statusView,
                                   Toolbar toolbar,
                                   View emptyView) {
        // 3 is the number of observable slots that ViewDataBinding reserves, so
        // updateLiveDataRegistration can use slots 0 to 2.
        super(bindingComponent, root, 3);
        this.appBar = appBar;
        this.loadingProgress = loadingProgress;
        this.loadMoreProgress = loadMoreProgress;
        this.recyclerView = recyclerView;
        // The swipeRefreshLayout parameter is stored under the name refreshLayout.
        this.refreshLayout = swipeRefreshLayout;
        this.statusView = statusView;
        this.toolbar = toolbar;
        this.emptyView = emptyView;
    }
}
