/*
 * Holds a list screen with an app bar, a toolbar, a swipe-to-refresh container, a RecyclerView,
 * two progress bars and a message view, plus a ListViewModel. The constructor only stores the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.viewmodel.ListViewModel;

public abstract class RefreshListToolbarBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final ProgressBar loadingProgress;
    public final ProgressBar pagingProgress;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final BackgroundMessageView messageView;
    public final Toolbar toolbar;
    /**
     * The constructor leaves this null.
     */
    public ListViewModel viewModel;
    
    /**
     * Eight views follow root in a fixed order. The two ProgressBars sit side by side, so swapping
     * them still compiles but exchanges loadingProgress and pagingProgress.
     */
    public RefreshListToolbarBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar, ConstraintLayout contentLayout, ProgressBar loadingProgress, ProgressBar pagingProgress, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, BackgroundMessageView messageView, Toolbar toolbar) {
        // Three observed-field slots are reserved for change tracking.
        super(bindingComponent, root, 3);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.loadingProgress = loadingProgress;
        this.pagingProgress = pagingProgress;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.messageView = messageView;
        this.toolbar = toolbar;
    }
}
