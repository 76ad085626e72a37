/*
 * Holds a list screen's views, a content container, two progress bars, the RecyclerView and a
 * message view, plus a ListViewModel field; the class is abstract and does no binding itself.
 * Passing 2 to the base constructor reserves two observable field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ListViewModel;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class ListStateBinding2 extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final ProgressBar loadingBar;

    public final ProgressBar pagingBar;

    public final RecyclerView recyclerView;

    public final BackgroundMessageView emptyMessageView;

    /**
     * Starts null and is never assigned in this class.
     */
    public ListViewModel mViewModel;

    public ListStateBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root
        , ConstraintLayout contentLayout
        , ProgressBar loadingBar
        , ProgressBar pagingBar
        , RecyclerView recyclerView
        , BackgroundMessageView emptyMessageView
        ) {
        super(bindingComponent, root, 2);
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.pagingBar = pagingBar;
        this.recyclerView = recyclerView;
        this.emptyMessageView = emptyMessageView;
    }
}
