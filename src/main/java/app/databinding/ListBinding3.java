/*
 * Holds the views of a titled list layout inside a ConstraintLayout: a title and a count label, a
 * RecyclerView for the rows, and an emptyView typed only as View. The references are set once in
 * the constructor, and no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding3 extends ViewDataBinding {
    public final TextView titleView;
    public final ConstraintLayout container;
    public final TextView countView;
    public final RecyclerView list;
    public final View emptyView;

    public ListBinding3(DataBindingComponent parent, View view, TextView titleView, ConstraintLayout container,
                        TextView countView, RecyclerView list, View emptyView) {
        super(parent, view, 0);
        this.titleView = titleView;
        this.container = container;
        this.countView = countView;
        this.list = list;
        this.emptyView = emptyView;
    }
}
