/*
 * Holds five views of a list layout, an alias for the root layout and a static constant; it
 * declares no variables and passes 0 to the base constructor, so no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CommentListBinding extends androidx.databinding.ViewDataBinding {

    public static final int INITIAL_VALUE;

    public final LinearLayout rootLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final RecyclerView itemsView;

    public final AppCompatImageView iconView;

    /** The seat header row (the first layout) under its layout id. */
    public final LinearLayout headerMenuSeat;

    static {
        // Fixed at 0 here and, being final, never changed.
        INITIAL_VALUE = 0;
    }

    public CommentListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , LinearLayout rootLayout
        , TextView titleView
        , TextView subtitleView
        , RecyclerView itemsView
        , AppCompatImageView iconView
        ) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.itemsView = itemsView;
        this.iconView = iconView;
        // Set from the rootLayout argument, so both fields name one view.
        this.headerMenuSeat = rootLayout;
    }
}
