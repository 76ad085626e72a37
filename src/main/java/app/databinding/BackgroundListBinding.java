/*
 * Holds the views of a list screen (a root constraint layout, two progress bars, a RecyclerView
 * and a message view) plus a ListViewModel. The constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.viewmodel.ListViewModel;

/**
 * Binding to RecyclerView without swipe/refresh support.
 */
public abstract class BackgroundListBinding extends ViewDataBinding {

    // Fields.

    public final ConstraintLayout rootLayout;
    public final ProgressBar loadingProgress;
    public final ProgressBar pagingProgress;
    public final RecyclerView recyclerView;
    @NonNull public final BackgroundMessageView messageView;
    /**
     * The constructor does not set this, so it stays null until someone assigns it.
     */
    public ListViewModel viewModel;

    // Ctor.

    public BackgroundListBinding(
            DataBindingComponent bindingComponent,
            View root,
            ConstraintLayout rootLayout,
            ProgressBar loadingProgress,
            ProgressBar pagingProgress,
            RecyclerView recyclerView,
            @NonNull BackgroundMessageView messageView
    ) {
        // The 2 reserves two observed-field slots in ViewDataBinding for change tracking.
        super(bindingComponent, root, 2);
        this.rootLayout = rootLayout;
        this.loadingProgress = loadingProgress;
        this.pagingProgress = pagingProgress;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
    }

}
