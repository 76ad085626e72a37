/*
 * Holds a settings screen's app bar, toolbar and divider, seven SwitchCompat toggles and a
 * RecordingViewModel reference. The views are set once in the constructor, no binding logic runs
 * here, and one observable slot is reserved for a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.actions.RecordingViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SettingsBinding2 extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final SwitchCompat switchAutoPlay;
    public final SwitchCompat switchShowLyrics;
    public final SwitchCompat switchNotify;
    public final SwitchCompat switchHaptic;
    public final SwitchCompat switchDarkMode;
    public final SwitchCompat switchSound;
    public final SwitchCompat switchPrivate;
    public final Toolbar toolbar;
    public final View divider;


    /**
     * Null until assigned, since the constructor never sets it.
     */
    public RecordingViewModel viewModel;

    public SettingsBinding2(DataBindingComponent bindingComponent, View decorView, AppBarLayout appBar,
                            SwitchCompat switchAutoPlay, SwitchCompat switchShowLyrics,
                            SwitchCompat switchNotify, SwitchCompat switchHaptic,
                            SwitchCompat switchDarkMode, SwitchCompat switchSound,
                            SwitchCompat switchPrivate, Toolbar toolbar, View divider) {
        // Reserves one observable local-field slot, numbered 0, so a subclass can watch a single
        // object and rebind when it changes.
        super(bindingComponent, decorView, 1);
        this.appBar = appBar;
        this.switchAutoPlay = switchAutoPlay;
        this.switchShowLyrics = switchShowLyrics;
        this.switchNotify = switchNotify;
        this.switchHaptic = switchHaptic;
        this.switchDarkMode = switchDarkMode;
        this.switchSound = switchSound;
        this.switchPrivate = switchPrivate;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
