/*
 * Holds a list screen's views: an app bar with toolbar, title, subtitle and divider, an extended
 * floating action button, pull-to-refresh around a RecyclerView, two ProgressBars and a status
 * message view. It also holds a ListViewModel reference. The views are final and fixed at
 * construction, while the view model field is left for a subclass to set and observe.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.ListViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class ScreenWithFabBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ExtendedFloatingActionButton fab;
    public final TextView titleView;
    public final ProgressBar loadingBar;
    public final ProgressBar pagingBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final BackgroundMessageView statusView;
    public final Toolbar toolbar;
    public final View divider;
    public final TextView subtitleView;

    /**
     * Null until assigned, since the constructor never sets it.
     */
    public ListViewModel viewModel;

    public ScreenWithFabBinding(DataBindingComponent parent, View root, AppBarLayout appBar,
                                ExtendedFloatingActionButton fab,
                                TextView titleView,
                                ProgressBar loadingBar,
                                ProgressBar pagingBar,
                                RecyclerView recyclerView,
                                SwipeRefreshLayout refreshLayout,
                                BackgroundMessageView statusView,
                                Toolbar toolbar,
                                View divider,
                                TextView subtitleView) {
        // Reserves three observable local-field slots, numbered 0 to 2, for objects that a
        // subclass watches for changes.
        super(parent, root, 3);

        this.appBar = appBar;
        this.fab = fab;
        this.titleView = titleView;
        this.loadingBar = loadingBar;
        this.pagingBar = pagingBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
        this.toolbar = toolbar;
        this.divider = divider;
        this.subtitleView = subtitleView;

    }
}
