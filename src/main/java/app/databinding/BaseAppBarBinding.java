/*
 * Holds typed references to the views of one layout with an app bar, a toolbar, two text inputs,
 * two recycler lists, two progress bars and message views, so screen code can reach each view
 * without looking it up by id. A concrete subclass finds the views and passes them to the
 * constructor, which only stores them. The references are final and set once, so they stay fixed
 * for the life of the binding.
 */
package app.databinding;

import android.view.View;

public abstract class BaseAppBarBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Nothing in this class assigns it, so it stays null until a subclass or caller sets it.
     */
    public app.viewmodel.ListViewModel mViewModel;

    public BaseAppBarBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageButton backButton
        , android.widget.RelativeLayout contentLayout
        , android.widget.TextView emptyMessage
        , android.widget.EditText messageEdit
        , android.widget.EditText inputEdit
        , android.widget.RelativeLayout inputLayout
        , androidx.cardview.widget.CardView cardView
        , android.widget.RelativeLayout bottomLayout
        , android.widget.ProgressBar progressBar
        , android.widget.ProgressBar loadMoreProgress
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.recyclerview.widget.RecyclerView secondaryRecyclerView
        , com.fenmevik.karaoke.ui.widgets.BackgroundMessageView backgroundMessage
        , androidx.appcompat.widget.Toolbar toolbar
        , android.view.View toolbarLine
        ) {
        // The third argument reserves two observed-field slots in ViewDataBinding, so a subclass
        // may register local field ids 0 and 1; a higher id would fall outside the array the base
        // class allocates.
        super(_bindingComponent, _root, 2);
        this.appBar = appBar;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.emptyMessage = emptyMessage;
        this.messageEdit = messageEdit;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.cardView = cardView;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.loadMoreProgress = loadMoreProgress;
        this.recyclerView = recyclerView;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.backgroundMessage = backgroundMessage;
        this.toolbar = toolbar;
        this.toolbarLine = toolbarLine;
    }

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageButton backButton;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.TextView emptyMessage;
    public final android.widget.EditText messageEdit;
    public final android.widget.EditText inputEdit;
    public final android.widget.RelativeLayout inputLayout;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.RelativeLayout bottomLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ProgressBar loadMoreProgress;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.recyclerview.widget.RecyclerView secondaryRecyclerView;
    public final com.fenmevik.karaoke.ui.widgets.BackgroundMessageView backgroundMessage;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.view.View toolbarLine;
}
