/*
 * Abstract data-binding holder for a layout with an app bar, two RelativeLayout panels, a
 * SwitchCompat, a toolbar, a divider, a title and a subtitle, plus a public RecordingViewModel
 * slot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import app.profile.actions.RecordingViewModel;

public abstract class SwitchSettingsBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final SwitchCompat switchView;
    public final Toolbar toolbar;
    public final View divider;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Assigned from outside; this class neither reads nor observes it.
     */
    public RecordingViewModel viewModel;

    public SwitchSettingsBinding(DataBindingComponent _bindingComponent, View _root,
        AppBarLayout appBar, RelativeLayout leftPanel, RelativeLayout rightPanel,
        SwitchCompat switchView, Toolbar toolbar, View divider, TextView titleView,
        TextView subtitleView) {
        // The count of 1 reserves one local field slot, 0, in which a subclass can register an
        // observable.
        super(_bindingComponent, _root, 1);
        this.appBar = appBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.switchView = switchView;
        this.toolbar = toolbar;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
