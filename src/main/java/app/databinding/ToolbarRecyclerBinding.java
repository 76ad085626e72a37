/*
 * Declares the holder for a toolbar with a title, a divider view and a RecyclerView below it. All
 * four views come from the subclass constructor, and no observed fields are reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding extends androidx.databinding.ViewDataBinding {

    public final View divider;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final TextView title;

    public ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, TextView title,
                                  RecyclerView list, Toolbar toolbar, View divider) {
        super(bindingComponent, rootView, 0);
        this.title = title;
        this.list = list;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
