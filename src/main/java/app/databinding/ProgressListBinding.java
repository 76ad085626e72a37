/*
 * Declares the holder for a list screen: a RecyclerView with a progress bar above and below it, a
 * background status view, and the root constraint layout. The subclass that builds it supplies
 * each view through the constructor. No model variable is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class ProgressListBinding extends androidx.databinding.ViewDataBinding {

    public final RecyclerView list;
    public final ConstraintLayout root;
    public final ProgressBar progressBottom;
    public final ProgressBar progressTop;
    public final BackgroundMessageView statusView;

    public ProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, ConstraintLayout root,
                               ProgressBar progressTop, ProgressBar progressBottom,
                               RecyclerView list, BackgroundMessageView statusView) {
        // Zero observed local fields: this base class registers no LiveData, leaving any
        // observation to subclasses.
        super(bindingComponent, rootView, 0);
        this.root = root;
        this.progressTop = progressTop;
        this.progressBottom = progressBottom;
        this.list = list;
        this.statusView = statusView;
    }
}
