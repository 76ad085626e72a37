package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import app.viewmodel.ListViewModel;

/**
 * Declares the holder for a pull-to-refresh list screen with an app bar, toolbar, icon, top and
 * bottom progress bars, RecyclerView, status view, divider and empty-state text. It also holds a
 * ListViewModel that callers assign. The constructor reserves three observed field slots for a
 * subclass to track view model values.
 */
public abstract class RefreshableListBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final View divider;
    public final TextView emptyText;
    public final ImageView icon;
    public final RecyclerView list;
    public final ProgressBar progressBottom;
    public final ProgressBar progressTop;
    public final SwipeRefreshLayout refreshLayout;
    public final BackgroundMessageView statusView;
    public final Toolbar toolbar;
    /**
     * Mutable and null until assigned; subclasses read it when they bind.
     */
    public ListViewModel viewModel;

    public RefreshableListBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, AppBarLayout appBar, ImageView icon,
                                  ProgressBar progressTop, ProgressBar progressBottom, RecyclerView list,
                                  SwipeRefreshLayout refreshLayout, BackgroundMessageView statusView,
                                  Toolbar toolbar, View divider, TextView emptyText) {
        // Three local field slots, enough for a subclass to observe three separate LiveData or
        // observable values from the view model.
        super(bindingComponent, rootView, 3);
        this.appBar = appBar;
        this.icon = icon;
        this.progressTop = progressTop;
        this.progressBottom = progressBottom;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
        this.toolbar = toolbar;
        this.divider = divider;
        this.emptyText = emptyText;
    }
}
