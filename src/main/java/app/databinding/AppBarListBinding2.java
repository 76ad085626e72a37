/*
 * Holds the views of a list screen under an app bar for data binding. The constructor passes the
 * root and a local-field count to ViewDataBinding and keeps each passed view in a public final
 * field. The non-final viewModel field is left for assignment after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.viewmodel.ListViewModel;

public abstract class AppBarListBinding2 extends androidx.databinding.ViewDataBinding {

    public final ProgressBar progressBar;
    public final ProgressBar secondaryProgressBar;
    public final Toolbar toolbar;
    public final View rootView;

    public ListViewModel viewModel;

    public final RecyclerView recyclerView;
    public final BackgroundMessageView messageView;
    public final AppBarLayout appBar;

    public AppBarListBinding2(androidx.databinding.DataBindingComponent bindingComponent,
                              View rootView,
                              AppBarLayout appBar,
                              ProgressBar loading,
                              ProgressBar loadingNext,
                              RecyclerView recyclerView,
                              BackgroundMessageView statusView,
                              Toolbar toolbar,
                              View toolbarLine) {
        // The 2 is the local-field count, which sizes the table of observed values that a concrete
        // subclass can register.
        super(bindingComponent, rootView, 2);
        this.appBar = appBar;
        this.progressBar = loading;
        this.secondaryProgressBar = loadingNext;
        this.recyclerView = recyclerView;
        this.messageView = statusView;
        this.toolbar = toolbar;
        // rootView receives the toolbarLine argument, not the root given to super; the root itself
        // comes from getRoot().
        this.rootView = toolbarLine;
    }
}
