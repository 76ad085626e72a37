/*
 * Holds the view references for a list screen: empty text, loading and paging progress bars, a
 * RecyclerView and a background message view, plus a ListViewModel slot. A subclass finds the
 * views and passes them in by position, and the view model starts out null.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.viewmodel.ListViewModel;

public abstract class RecyclerScreenBindingBase  extends ViewDataBinding {

    public final TextView emptyText;
    public final RecyclerView listView;
    /**
     * Not final and not set by the constructor, so it is null until a subclass assigns it.
     */
    public ListViewModel viewModel;
    public final BackgroundMessageView messageView;
    public final ProgressBar loadingBar;
    public final ProgressBar pagingBar;
    public final ConstraintLayout rootLayout;

    public RecyclerScreenBindingBase(DataBindingComponent _bindingComponent, View _root, TextView emptyText, ConstraintLayout rootLayout,
                                        ProgressBar loadingBar, ProgressBar pagingBar, RecyclerView listView, BackgroundMessageView messageView) {
        // Reserves two observable slots for LiveData registrations made by subclasses.
        super(_bindingComponent, _root, 2);
        this.emptyText = emptyText;
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
        this.pagingBar = pagingBar;
        this.listView = listView;
        this.messageView = messageView;
    }
}
