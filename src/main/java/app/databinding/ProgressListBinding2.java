/*
 * Abstract holder for a list layout: a loading bar, a refresh bar, a RecyclerView and an
 * empty-state view, plus an itemModel field that the constructor leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ListViewModel;

public abstract class ProgressListBinding2 extends ViewDataBinding {
    public final ProgressBar loadingBar;
    public ListViewModel itemModel;
    public final ProgressBar refreshBar;
    public final RecyclerView recyclerList;
    public final View emptyView;

    public ProgressListBinding2(DataBindingComponent dataBindingComponent, View view, ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView, View view2) {
        // The 2 reserves two local field slots for observed values.
        super(dataBindingComponent, view, 2);

        this.loadingBar = progressBar;
        this.refreshBar = progressBar2;
        this.recyclerList = recyclerView;
        this.emptyView = view2;
    }
}
