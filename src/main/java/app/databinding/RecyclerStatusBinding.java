/*
 * Abstract data-binding holder for a ConstraintLayout with two progress bars, a RecyclerView and a
 * BackgroundMessageView, plus a public ListViewModel slot.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import app.viewmodel.ListViewModel;

public abstract class RecyclerStatusBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ProgressBar loadingBar;
    public final ProgressBar loadMoreBar;
    public final RecyclerView recyclerView;
    public final BackgroundMessageView statusView;

    /**
     * Public and assigned from outside; this class does not read it.
     */
    public ListViewModel viewModel;

    public RecyclerStatusBinding(DataBindingComponent _bindingComponent, View _root,
        ConstraintLayout contentLayout, ProgressBar loadingBar, ProgressBar loadMoreBar,
        RecyclerView recyclerView, BackgroundMessageView statusView) {
        // Two local fields are reserved, so a concrete subclass can register up to two observables
        // under slots 0 and 1.
        super(_bindingComponent, _root, 2);
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.loadMoreBar = loadMoreBar;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
    }
}
