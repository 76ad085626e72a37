/*
 * Holds a play button and a panel of five SeekBar and label pairs, then publishes each pair under
 * two more sets of names, so three naming schemes reach the same ten widgets. Every alias is
 * assigned from a field that is already set, with no copies and no observable fields, so any name
 * yields the same view object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PlaybackControlsBinding extends ViewDataBinding {
    public final ImageButton playButton;
    public final RelativeLayout controlsLayout;
    public final SeekBar firstSeekBar;
    public final SeekBar secondSeekBar;
    public final SeekBar thirdSeekBar;
    public final SeekBar fourthSeekBar;
    public final SeekBar fifthSeekBar;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    // The same views under the names of the custom reverb controls: width (mix), height (room
    // size) and the low, mid and high gains, each with its value label.
    public final SeekBar widthSeekBar;
    public final SeekBar heightSeekBar;
    public final SeekBar gain1SeekBar;
    public final SeekBar gain2SeekBar;
    public final SeekBar gain3SeekBar;
    public final TextView widthText;
    public final TextView heightText;
    public final TextView gain1Text;
    public final TextView gain2Text;
    public final TextView gain3Text;
    // The same reverb controls under the names the effect screens use.
    public final SeekBar seekBarMix;
    public final SeekBar seekBarRoomSize;
    public final SeekBar seekBarLow;
    public final SeekBar seekBarMid;
    public final SeekBar seekBarHigh;
    public final TextView textMix;
    public final TextView textRoomSize;
    public final TextView textLow;
    public final TextView textMid;
    public final TextView textHigh;
    // The custom effect panel (controlsLayout) under the name the room effect screen uses.
    public final RelativeLayout root;

    public PlaybackControlsBinding(DataBindingComponent bindingComponent, View view,
                                   ImageButton playButton, RelativeLayout controlsLayout,
                                   SeekBar firstSeekBar, SeekBar secondSeekBar,
                                   SeekBar thirdSeekBar, SeekBar fourthSeekBar,
                                   SeekBar fifthSeekBar, TextView firstLabel,
                                   TextView secondLabel, TextView thirdLabel,
                                   TextView fourthLabel, TextView fifthLabel) {
        super(bindingComponent, view, 0);

        this.playButton = playButton;
        this.controlsLayout = controlsLayout;
        // root is the same RelativeLayout as controlsLayout, so hiding one hides the other.
        this.root = controlsLayout;
        this.firstSeekBar = firstSeekBar;
        this.secondSeekBar = secondSeekBar;
        this.thirdSeekBar = thirdSeekBar;
        this.fourthSeekBar = fourthSeekBar;
        this.fifthSeekBar = fifthSeekBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        // The first alias layer maps by position: width is the fourth pair, height the fifth,
        // gain1 the second, gain2 the third and gain3 the first; the labels follow the same
        // pattern.
        this.widthSeekBar = fourthSeekBar;
        this.heightSeekBar = fifthSeekBar;
        this.gain1SeekBar = secondSeekBar;
        this.gain2SeekBar = thirdSeekBar;
        this.gain3SeekBar = firstSeekBar;
        this.widthText = fourthLabel;
        this.heightText = fifthLabel;
        this.gain1Text = secondLabel;
        this.gain2Text = thirdLabel;
        this.gain3Text = firstLabel;
        // The right-hand names here are the final fields assigned just above, not parameters, so
        // these lines must stay after that block; otherwise the compiler rejects the read of an
        // unassigned final field. Traced through, mix is the fourth bar, room size the fifth, low
        // the second, mid the third and high the first.
        this.seekBarMix = widthSeekBar;
        this.seekBarRoomSize = heightSeekBar;
        this.seekBarLow = gain1SeekBar;
        this.seekBarMid = gain2SeekBar;
        this.seekBarHigh = gain3SeekBar;
        // The text labels chain the same way, so textHigh ends at firstLabel and textMix at
        // fourthLabel.
        this.textMix = widthText;
        this.textRoomSize = heightText;
        this.textLow = gain1Text;
        this.textMid = gain2Text;
        this.textHigh = gain3Text;

    }
}
