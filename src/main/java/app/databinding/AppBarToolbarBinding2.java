/*
 * Abstract holder for an app bar, progress bar, toolbar and divider view that subclasses locate
 * and pass in; the zero given to ViewDataBinding means no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarToolbarBinding2 extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final View toolbarLine;

    public AppBarToolbarBinding2(DataBindingComponent bindingComponent, View root, AppBarLayout appBar, ProgressBar progressBar, Toolbar toolbar, View toolbarLine) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarLine = toolbarLine;
    }

}
