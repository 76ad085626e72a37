/*
 * Abstract binding base for a list screen: a subclass's constructor hands it eleven views, which
 * it keeps as final fields, along with a mutable ListViewModel slot. After inflation, callers
 * reach the app bar, list, refresh layout and empty-state views through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.ListViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

/**
 * Base binding container for a list screen layout (app bar, title, close button,
 * progress indicators, recycler view, swipe-refresh layout and empty-state views).
 * Holds a {@link ListViewModel} variable.
 */
public abstract class ListScreenBinding5 extends ViewDataBinding {
    /**
     * This field is public and not final, so it stays null until a subclass or caller sets it;
     * code that reads it must allow for null.
     */
    public ListViewModel mViewModel;
    public final AppBarLayout appBar;
    public final TextView titleText;
    public final ImageButton closeButton;
    public final ProgressBar progressBar;
    public final ProgressBar loadMoreProgressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final BackgroundMessageView backgroundMessage;
    public final Toolbar toolbar;
    /**
     * Typed as a plain View, so the layout may use any view type for the divider.
     */
    public final View divider;
    public final TextView emptyText;

    public ListScreenBinding5(DataBindingComponent bindingComponent, View root
        , AppBarLayout appBar, TextView titleText
        , ImageButton closeButton, ProgressBar progressBar
        , ProgressBar loadMoreProgressBar, RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , BackgroundMessageView backgroundMessage
        , Toolbar toolbar, View divider
        , TextView emptyText
    ) {
        // Reserves three local field ids (0 to 2) for the observables a subclass registers; a
        // subclass that used a fourth id would need this count raised.
        super(bindingComponent, root, 3);
        this.appBar = appBar;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.loadMoreProgressBar = loadMoreProgressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.backgroundMessage = backgroundMessage;
        this.toolbar = toolbar;
        this.divider = divider;
        this.emptyText = emptyText;
    }

}
