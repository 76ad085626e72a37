/*
 * Listens to the five bars of the reverb panel, one instance per bar chosen by index: 0 mix, 1
 * room size, 2 low, 3 mid and any other index high. Each progress change writes the new value into
 * that bar's label and then sends the listener a full snapshot of all five bars. Mix and room size
 * go out as raw progress, and the three bands go through ReverbFragment.toBandLevel. The dragged
 * bar's value is saved to preferences only when the touch ends, under one key per bar.
 */
package app.audio3;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import app.common.AppLogger;
import app.databinding.IncludedControlsBinding;
import prefs.AppPrefs;

public final class ReverbSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Picks the bar: 0 to 3 as listed in the switches, and any other value the high band.
     */
    public final int index;
    public final ReverbFragment fragment;

    public ReverbSeekListener(ReverbFragment reverbFragment, int i) {
        index = i;
        fragment = reverbFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (index) {
            case 0:
                ReverbFragment.Companion companion = ReverbFragment.Companion;
                // The label shows the raw progress i, not the band level sent to the listener.
                TextView textView = ((IncludedControlsBinding) fragment.getBinding()).controlBar.textMix;
                textView.setText(String.valueOf(i));
                ReverbChangeListener listener = fragment.listener;
                if (listener != null) {
                    // All five values are re-read from the bars instead of using i, so the
                    // listener always gets a complete set, in which the bar that changed already
                    // reports i. With no listener only the label updates.
                    listener.onReverbChanged(((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarMix.getProgress(),
                            ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarRoomSize.getProgress(),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarLow.getProgress()),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarMid.getProgress()),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarHigh.getProgress()));
                }
                return;
            case 1:
                ReverbFragment.Companion companion2 = ReverbFragment.Companion;
                // Room size follows the same pattern with label textRoomSize; the listener call is
                // identical for every bar.
                TextView textView2 = ((IncludedControlsBinding) fragment.getBinding()).controlBar.textRoomSize;
                textView2.setText(String.valueOf(i));
                ReverbChangeListener listener2 = fragment.listener;
                if (listener2 != null) {
                    listener2.onReverbChanged(((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarMix.getProgress(),
                            ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarRoomSize.getProgress(),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarLow.getProgress()),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarMid.getProgress()),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarHigh.getProgress()));
                }
                return;
            case 2:
                ReverbFragment.Companion companion3 = ReverbFragment.Companion;
                // Low band: the label shows raw progress while the listener gets toBandLevel of
                // it, so the shown and sent values can differ.
                TextView textView3 = ((IncludedControlsBinding) fragment.getBinding()).controlBar.textLow;
                textView3.setText(String.valueOf(i));
                ReverbChangeListener listener3 = fragment.listener;
                if (listener3 != null) {
                    listener3.onReverbChanged(((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarMix.getProgress(),
                            ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarRoomSize.getProgress(),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarLow.getProgress()),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarMid.getProgress()),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarHigh.getProgress()));
                }
                return;
            case 3:
                ReverbFragment.Companion companion4 = ReverbFragment.Companion;
                // Mid band, handled the same way as the low band.
                TextView textView4 = ((IncludedControlsBinding) fragment.getBinding()).controlBar.textMid;
                textView4.setText(String.valueOf(i));
                ReverbChangeListener listener4 = fragment.listener;
                if (listener4 != null) {
                    listener4.onReverbChanged(((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarMix.getProgress(),
                            ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarRoomSize.getProgress(),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarLow.getProgress()),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarMid.getProgress()),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarHigh.getProgress()));
                }
                return;
            default:
                ReverbFragment.Companion companion5 = ReverbFragment.Companion;
                // Any index other than 0 to 3 drives the high band.
                TextView textView5 = ((IncludedControlsBinding) fragment.getBinding()).controlBar.textHigh;
                textView5.setText(String.valueOf(i));
                ReverbChangeListener listener5 = fragment.listener;
                if (listener5 != null) {
                    listener5.onReverbChanged(((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarMix.getProgress(),
                            ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarRoomSize.getProgress(),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarLow.getProgress()),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarMid.getProgress()),
                            ReverbFragment.toBandLevel(fragment, ((IncludedControlsBinding) fragment.getBinding()).controlBar.seekBarHigh.getProgress()));
                }
                return;
        }
    }

    /**
     * Nothing is needed when a drag starts.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Saves only the dragged bar, read from the seekBar argument, as the string from
        // AppLogger.toJson under reverb_mix, reverb_room_size, reverb_low, reverb_mid or
        // reverb_high.
        switch (index) {
            case 0:
                String str = AppLogger.toJson(seekBar.getProgress());
                SharedPreferences preferences = AppPrefs.preferences;
                // apply() writes asynchronously, so the touch callback does not wait on storage.
                preferences.edit().putString("reverb_mix", str).apply();
                return;
            case 1:
                String str2 = AppLogger.toJson(seekBar.getProgress());
                SharedPreferences preferences2 = AppPrefs.preferences;
                preferences2.edit().putString("reverb_room_size", str2).apply();
                return;
            case 2:
                String str3 = AppLogger.toJson(seekBar.getProgress());
                SharedPreferences preferences3 = AppPrefs.preferences;
                preferences3.edit().putString("reverb_low", str3).apply();
                return;
            case 3:
                String str4 = AppLogger.toJson(seekBar.getProgress());
                SharedPreferences preferences4 = AppPrefs.preferences;
                preferences4.edit().putString("reverb_mid", str4).apply();
                return;
            // The default index saves the high band under reverb_high.
            default:
                String str5 = AppLogger.toJson(seekBar.getProgress());
                SharedPreferences preferences5 = AppPrefs.preferences;
                preferences5.edit().putString("reverb_high", str5).apply();
                return;
        }
    }
}
