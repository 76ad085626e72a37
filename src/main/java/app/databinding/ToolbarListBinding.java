/*
 * Declares the holder for a screen with an app bar, toolbar, title text and a RecyclerView inside
 * a constraint layout container. The subclass that builds it supplies all five views through the
 * constructor; no model variable is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarListBinding extends androidx.databinding.ViewDataBinding {
    public final AppBarLayout appBar;
    public final ConstraintLayout container;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final TextView title;

    /**
     * The views arrive in the order app bar, title, container, list, toolbar, which differs from
     * the field order, so subclass calls must follow the parameter list.
     */
    public ToolbarListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppBarLayout appBarLayout, TextView textView, ConstraintLayout constraintLayout, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, view, 0);
        this.appBar = appBarLayout;
        this.title = textView;
        this.container = constraintLayout;
        this.list = recyclerView;
        this.toolbar = toolbar;
    }
}
