/*
 * Abstract data-binding base for a screen with a toolbar, back button, progress bars, a
 * swipe-refresh list, a tag group and a message view. It stores the views a subclass passes in as
 * public non-null fields. It also holds an assignable RoomViewModel that the constructor never
 * sets. Six of the views are also exposed a second time under other field names, so code using
 * either name reaches the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.room3.RoomViewModel;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import me.gujun.android.taggroup.TagGroup;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ProgressBar progressLoading;
    @NonNull
    public final ProgressBar progressRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final BackgroundMessageView messageView;
    @NonNull
    public final TagGroup tagGroup;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View toolbarLine;

    // The same views under their layout ids (room_search_activity), as the screens read them.
    @NonNull
    public final ImageButton btnTrashRecent;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout layoutSearchPage;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final CoordinatorLayout searchContainer;
    @NonNull
    public final BackgroundMessageView statusView;

    /**
     * Left null by the constructor and public, so a subclass or caller must assign it before
     * anything reads it.
     */
    public RoomViewModel viewModel;

    public ToolbarLayoutBinding
            (DataBindingComponent bindingComponent, View root,
             ImageButton btnBack, ConstraintLayout rootLayout, LinearLayout containerLayout,
             ProgressBar progressLoading, ProgressBar progressRefresh,
             RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, CoordinatorLayout coordinatorLayout,
             BackgroundMessageView messageView,
             TagGroup tagGroup, Toolbar toolbar, View toolbarLine) {
        // A local field count of 3 reserves three observer slots for a subclass to register
        // observable fields into.
        super(bindingComponent, root, 3);
        this.btnBack = btnBack;
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.progressLoading = progressLoading;
        this.progressRefresh = progressRefresh;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.coordinatorLayout = coordinatorLayout;
        this.messageView = messageView;
        this.tagGroup = tagGroup;
        this.toolbar = toolbar;
        this.toolbarLine = toolbarLine;
        // These aliases share the same instances as btnBack, rootLayout, containerLayout,
        // swipeRefresh, coordinatorLayout and messageView. A change made through either name
        // affects one view, and the pairs are fixed at construction.
        this.btnTrashRecent = btnBack;
        this.container = rootLayout;
        this.layoutSearchPage = containerLayout;
        this.refreshLayout = swipeRefresh;
        this.searchContainer = coordinatorLayout;
        this.statusView = messageView;
    }
}
