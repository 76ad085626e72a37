/*
 * Holds a list screen's views, a RecyclerView, two ProgressBars and a status message view inside a
 * ConstraintLayout, plus a ListViewModel reference that subclasses bind from.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ListViewModel;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class LoadingListBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ProgressBar loadingBar;
    public final ProgressBar pagingBar;
    public final RecyclerView listView;
    public final BackgroundMessageView statusView;

    /**
     * The constructor never assigns this field, so it stays null until a subclass or a caller sets
     * it.
     */
    public ListViewModel viewModel;

    public LoadingListBinding(DataBindingComponent parent, View root,
                              ConstraintLayout container,
                              ProgressBar loadingBar,
                              ProgressBar pagingBar,
                              RecyclerView listView,
                              BackgroundMessageView statusView) {
        // Reserves two observable local-field slots, numbered 0 and 1, for objects that a subclass
        // watches.
        super(parent, root, 2);

        this.container = container;
        this.loadingBar = loadingBar;
        this.pagingBar = pagingBar;
        this.listView = listView;
        this.statusView = statusView;
    }

}
