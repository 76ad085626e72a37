/*
 * Holds the views of a list screen: a root constraint layout, a full-screen and a footer progress
 * bar, the list itself and a background message view, plus a ListViewModel field. The constructor
 * copies each argument, in order, into the final field of the same name.
 */
package app.databinding;

import android.view.View;

import app.viewmodel.ListViewModel;

public abstract class ListStateBinding extends androidx.databinding.ViewDataBinding {

public ListStateBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ProgressBar loadingProgress
        , android.widget.ProgressBar footerProgress
        , androidx.recyclerview.widget.RecyclerView listView
        , com.fenmevik.karaoke.ui.widgets.BackgroundMessageView emptyMessageView
    ) {
        // Two local field slots, ids 0 and 1, for observables registered on this binding.
        super(_bindingComponent, _root, 2);
        this.rootLayout = rootLayout;
        this.loadingProgress = loadingProgress;
        this.footerProgress = footerProgress;
        this.listView = listView;
        this.emptyMessageView = emptyMessageView;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ProgressBar loadingProgress;
    public final android.widget.ProgressBar footerProgress;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final com.fenmevik.karaoke.ui.widgets.BackgroundMessageView emptyMessageView;
    /**
     * Public and mutable, unlike the view fields, and not set by this constructor.
     */
    public ListViewModel mViewModel;
}
