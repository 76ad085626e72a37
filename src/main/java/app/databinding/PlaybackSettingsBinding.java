/*
 * Holds the views of one settings panel for data binding. These are title and subtitle texts, an
 * enable switch, value and unit texts, two seek bars, a start-point seek bar with start and end
 * labels, and two nested bindings. The constructor only copies its arguments into public final
 * fields and tells ViewDataBinding to expect two observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenmevik.karaoke.addon.seekbar.StartPointSeekBar;

public abstract class PlaybackSettingsBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final SwitchMaterial enabledSwitch;
    public final ConstraintLayout contentLayout;
    public final PlaybackControlsBinding settingsItem;
    public final RadioFilterBinding toggleItem;
    public final TextView valueText;
    public final TextView unitText;
    public final SeekBar minSeekBar;
    public final SeekBar seekBar;
    public final StartPointSeekBar startPointSeekBar;
    public final TextView startText;
    public final TextView endText;
    public final View rootDivider;
    /** The bar paired with minSeekBar (seekBar) under the name the effect handlers read. */
    public final SeekBar maxSeekBar;

    /**
     * The subtitle comes before the title, and the end-value text before the start-value text. A
     * caller that passes them in the other order puts the labels in the wrong fields.
     */
    public PlaybackSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView subTitleText, TextView titleText, SwitchMaterial switchCompat, ConstraintLayout constraintLayout, PlaybackControlsBinding playbackControlsBinding, RadioFilterBinding radioFilterBinding, TextView textPitchVal, TextView textPitch, SeekBar seekBarMinPitch, SeekBar seekBarPitch, StartPointSeekBar seekBarBeat, TextView tvEndVal, TextView tvStartVal, View viewRoot) {
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.subtitleText = subTitleText;
        this.enabledSwitch = switchCompat;
        this.contentLayout = constraintLayout;
        // These are held as binding objects, not views.
        this.settingsItem = playbackControlsBinding;
        this.toggleItem = radioFilterBinding;
        this.valueText = textPitchVal;
        this.unitText = textPitch;
        this.minSeekBar = seekBarMinPitch;
        this.seekBar = seekBarPitch;
        this.startPointSeekBar = seekBarBeat;
        this.startText = tvStartVal;
        this.endText = tvEndVal;
        this.rootDivider = viewRoot;
        // Both fields point at one SeekBar, so a listener set through either field replaces one
        // set through the other.
        this.maxSeekBar = seekBarPitch;
    }
}
