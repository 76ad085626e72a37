/*
 * Listens to the two mixer bars, index 0 for volumeSeekBar and any other index for
 * progressSeekBar. On a user drag it sends the listener both bars at once, volumeSeekBar first,
 * and shows the new value in that bar's label. When the drag ends, the bar's progress is saved as
 * Gson JSON under music_vol or voice_vol.
 */
package app.audio3;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.google.gson.Gson;
import app.databinding.PlayerControlsBinding;
import prefs.AppPrefs;
import com.fenmevik.karaoke.ui.screen.process.VolumeFragment;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int index;
    public final VolumeFragment fragment;

    public VolumeSeekListener(VolumeFragment volumeFragment, int i) {
        index = i;
        fragment = volumeFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        MixerControlListener mixerControlListener;
        switch (index) {
            case 0:
                // Only user changes count; programmatic setProgress calls leave the listener and
                // label alone.
                if (z) {
                    mixerControlListener = fragment.getListener();
                    if (mixerControlListener != null) {
                        // The changed value is paired with the other bar's current progress, so
                        // setValues always gets both: dragging to 70 with the other bar at 40
                        // sends (70, 40).
                        mixerControlListener.setValues(i, ((PlayerControlsBinding) fragment.getBinding()).progressSeekBar.getProgress());
                    }
                    ((PlayerControlsBinding) fragment.getBinding()).labelTwo.setText(String.valueOf(i));
                }
                return;
            default:
                if (z) {
                    mixerControlListener = fragment.getListener();
                    if (mixerControlListener != null) {
                        // Same pairing with the order kept: volumeSeekBar's progress first, the
                        // new value second.
                        mixerControlListener.setValues(((PlayerControlsBinding) fragment.getBinding()).volumeSeekBar.getProgress(), i);
                    }
                    ((PlayerControlsBinding) fragment.getBinding()).labelThree.setText(String.valueOf(i));
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (index) {
            case 0:
                VolumeFragment.Companion companion = VolumeFragment.Companion;
                // Reads the bar from the binding rather than the seekBar argument, and saves it as
                // a JSON string.
                String str = new Gson().toJson(((PlayerControlsBinding) this.fragment.getBinding()).volumeSeekBar.getProgress());
                SharedPreferences preferences = AppPrefs.preferences;
                preferences.edit().putString("music_vol", str).apply();
                return;
            default:
                VolumeFragment.Companion companion2 = VolumeFragment.Companion;
                String str2 = new Gson().toJson(((PlayerControlsBinding) this.fragment.getBinding()).progressSeekBar.getProgress());
                SharedPreferences preferences2 = AppPrefs.preferences;
                preferences2.edit().putString("voice_vol", str2).apply();
                return;
        }
    }
}
