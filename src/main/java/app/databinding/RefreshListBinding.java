/*
 * Holds the views of a pull-to-refresh list screen: root layout, a full-screen and a footer
 * progress bar, the list, its SwipeRefreshLayout and a background message view, plus a
 * ListViewModel field. The constructor copies each argument, in order, into the field of the same
 * name.
 */
package app.databinding;

import android.view.View;

import app.viewmodel.ListViewModel;

public abstract class RefreshListBinding extends androidx.databinding.ViewDataBinding {

public RefreshListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ProgressBar loadingProgress
        , android.widget.ProgressBar footerProgress
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , com.fenmevik.karaoke.ui.widgets.BackgroundMessageView emptyMessageView
    ) {
        // Three local field slots, one more than ListStateBinding, which has the same views minus
        // refreshLayout.
        super(_bindingComponent, _root, 3);
        this.rootLayout = rootLayout;
        this.loadingProgress = loadingProgress;
        this.footerProgress = footerProgress;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyMessageView = emptyMessageView;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ProgressBar loadingProgress;
    public final android.widget.ProgressBar footerProgress;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final com.fenmevik.karaoke.ui.widgets.BackgroundMessageView emptyMessageView;
    /**
     * Public and mutable, unlike the view fields.
     */
    public ListViewModel mViewModel;
}
