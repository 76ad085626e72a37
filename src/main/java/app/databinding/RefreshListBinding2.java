/*
 * Abstract binding base for a refreshable list screen. It holds two progress bars, a RecyclerView,
 * a SwipeRefreshLayout, a status view, a toolbar and an overlay, plus a ListViewModel for
 * subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.viewmodel.ListViewModel;

public abstract class RefreshListBinding2 extends ViewDataBinding {
    /**
     * Left null by this constructor and not final, so it can be assigned after construction.
     */
    public ListViewModel mViewModel;
    public final ProgressBar progressTop;
    public final ProgressBar progressBottom;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final BackgroundMessageView statusView;
    public final Toolbar toolbar;
    public final View overlay;

    public RefreshListBinding2(DataBindingComponent _bindingComponent, View _root, ProgressBar progressTop,
            ProgressBar progressBottom, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
            BackgroundMessageView statusView, Toolbar toolbar, View overlay) {
        // Reserves three observable field slots for LiveData registrations made by a subclass.
        super(_bindingComponent, _root, 3);
        this.progressTop = progressTop;
        this.progressBottom = progressBottom;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.statusView = statusView;
        this.toolbar = toolbar;
        this.overlay = overlay;
    }
}
