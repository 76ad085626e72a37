/*
 * Abstract data-binding holder for a layout with an app bar, two LinearLayout buttons, an icon, a
 * progress bar, a toolbar and five text views, plus a public RoomViewModel slot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import app.room3.RoomViewModel;

public abstract class ToolbarInfoBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final LinearLayout leftButton;
    public final LinearLayout rightButton;
    public final AppCompatImageView iconView;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView infoView;
    public final TextView valueView;
    public final TextView footerView;

    /**
     * Public and assigned from outside; it is not read here.
     */
    public RoomViewModel presenter;

    /**
     * Arguments are matched by position, so the five TextViews must come in title, subtitle, info,
     * value, footer order; the last one, footer, is stored as footerView.
     */
    public ToolbarInfoBinding(DataBindingComponent _bindingComponent, View _root,
        AppBarLayout appBar, LinearLayout leftButton, LinearLayout rightButton,
        AppCompatImageView iconView, ProgressBar progressBar, Toolbar toolbar, TextView titleView,
        TextView subtitleView, TextView infoView, TextView valueView, TextView footer) {
        // One local field slot is reserved for a subclass to register an observable.
        super(_bindingComponent, _root, 1);
        this.appBar = appBar;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.valueView = valueView;
        this.footerView = footer;
    }
}
