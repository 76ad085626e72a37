/*
 * Abstract data-binding holder for a layout with a title, a back button, a CoordinatorLayout, a
 * text input, a progress bar, a clear button, a toolbar and an empty-state text, plus a public
 * PlaylistViewModel slot.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import app.playlist.ui.PlaylistViewModel;

public abstract class SearchBinding6 extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;
    public final ImageView backButton;
    public final CoordinatorLayout coordinator;
    public final EditText searchInput;
    public final ProgressBar progressBar;
    public final AppCompatImageView clearButton;
    public final Toolbar toolbar;
    public final TextView emptyView;

    /**
     * Public and assigned from outside; nothing in this class reads it.
     */
    public PlaylistViewModel viewModel;

    public SearchBinding6(DataBindingComponent _bindingComponent, View _root,
        TextView titleView, ImageView backButton, CoordinatorLayout coordinator,
        EditText searchInput, ProgressBar progressBar, AppCompatImageView clearButton,
        Toolbar toolbar, TextView emptyView) {
        // One local field is reserved, so a concrete subclass can watch one observable under
        // registration slot 0.
        super(_bindingComponent, _root, 1);
        this.titleView = titleView;
        this.backButton = backButton;
        this.coordinator = coordinator;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.clearButton = clearButton;
        this.toolbar = toolbar;
        this.emptyView = emptyView;
    }

}
