/*
 * Stores an app bar, a toolbar, a toolbar line view and left and right panels for a toolbar
 * layout. Subclasses find the views and pass them in.
 */
package app.databinding;

import android.view.View;

public abstract class ToolbarBaseBinding extends androidx.databinding.ViewDataBinding {


    public ToolbarBaseBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.RelativeLayout leftPanel
        , android.widget.RelativeLayout rightPanel
        , androidx.appcompat.widget.Toolbar toolbar
        , android.view.View toolbarLine
        ) {
        // Reserves no observed-field slots, so nothing can be registered through local field ids
        // here.
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.toolbar = toolbar;
        this.toolbarLine = toolbarLine;
    }

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.RelativeLayout leftPanel;
    public final android.widget.RelativeLayout rightPanel;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.view.View toolbarLine;
}
