package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.o_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A titled list with a count label and an empty view. It declares no bound variable.
 */
public abstract class ListBinding3 extends o_2 {
    public final TextView titleView;
    public final ConstraintLayout container;
    public final TextView countView;
    public final RecyclerView list;
    public final View emptyView;

    public ListBinding3(e_2 parent, View view, TextView titleView, ConstraintLayout container,
                        TextView countView, RecyclerView list, View emptyView) {
        // titleView and countView share a type, so their order must match the caller's.
        super(0, view, parent);
        this.titleView = titleView;
        this.container = container;
        this.countView = countView;
        this.list = list;
        this.emptyView = emptyView;
    }
}
