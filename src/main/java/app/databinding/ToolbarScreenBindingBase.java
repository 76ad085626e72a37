/*
 * Declares the typed view references for a screen with an app bar and toolbar, a content area, a
 * progress bar, text views for title, count, empty and error states, and a RecordingViewModel
 * slot. A concrete subclass finds the views and passes them to the constructor by position, and
 * the view model stays null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.profile.actions.RecordingViewModel;

public abstract class ToolbarScreenBindingBase  extends ViewDataBinding {

    public final LinearLayout containerLayout;
    public final TextView titleText;
    public final AppBarLayout appBar;
    public final RelativeLayout contentLayout;
    public final ProgressBar progressBar;
    public final TextView emptyText;
    public final LinearLayout toolbarLayout;
    public RecordingViewModel viewModel;
    public final TextView errorText;
    public final TextView countText;
    public final Toolbar toolbar;
    public final LinearLayout bottomLayout;

    /**
     * Several parameters share a type, such as four TextViews and three LinearLayouts, so swapping
     * two of them compiles but binds the wrong view.
     */
    public ToolbarScreenBindingBase(DataBindingComponent _bindingComponent, View _root, AppBarLayout appBar, LinearLayout containerLayout,
                                       TextView titleText, LinearLayout toolbarLayout, RelativeLayout contentLayout, TextView countText,
                                       LinearLayout bottomLayout, ProgressBar progressBar, TextView emptyText, TextView errorText,
                                       Toolbar toolbar) {
        // Reserves one observable slot for subclass registrations.
        super(_bindingComponent, _root, 1);
        this.appBar = appBar;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.toolbar = toolbar;
    }
}
