/*
 * Abstract data-binding holder for a section with a LinearLayout container, a divider, a progress
 * bar and a list, plus a public Explore slot assigned from outside.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.data.model.Explore;

public abstract class ExploreListBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout container;
    /** The section's View All button (id btnViewAll), same view as container. */
    public final LinearLayout btnViewAll;
    public final View divider;
    public final ProgressBar progressBar;
    public final RecyclerView list;

    public Explore explore;

    public ExploreListBinding(DataBindingComponent _bindingComponent, View _root,
        LinearLayout container, View divider, ProgressBar progressBar, RecyclerView list) {
        // No local fields, so nothing here is observed.
        super(_bindingComponent, _root, 0);
        this.container = container;
        // btnViewAll is the container object itself, so clicks or visibility set through either
        // field act on one view.
        this.btnViewAll = container;
        this.divider = divider;
        this.progressBar = progressBar;
        this.list = list;
    }
}
