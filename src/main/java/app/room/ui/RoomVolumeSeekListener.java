/*
 * Shows the voice and music values on the room card as their seek bars move. Mode 0 serves the
 * voice bar and only updates its label. Any other mode serves the music bar, which also sets the
 * manager's volume on every change and saves the final value when the drag ends.
 */
package app.room.ui;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import databinding.RoomFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import prefs.AppPrefs;
import app.util2.AppUtils;

import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaFragment;

public final class RoomVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MelviTiaFragment owner;
    public final int mode;

    public RoomVolumeSeekListener(MelviTiaFragment melviTiaFragment, int i) {
        this.mode = i;
        this.owner = melviTiaFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        MelviTiaFragment melviTiaFragment = this.owner;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                RoomFragmentBinding roomFragmentBinding = melviTiaFragment.binding;
                // checkNotNull throws if the binding is null, as it is once the fragment's view is
                // gone.
                Intrinsics.checkNotNull(roomFragmentBinding);
                roomFragmentBinding.roomCard.voiceValueText.setText(String.valueOf(i));
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                RoomFragmentBinding roomFragmentBinding2 = melviTiaFragment.binding;
                Intrinsics.checkNotNull(roomFragmentBinding2);
                roomFragmentBinding2.roomCard.musicValueText.setText(String.valueOf(i));
                // Volume follows every progress step, including steps set from code, not just the
                // end of a drag.
                melviTiaFragment.melviTiaManager.setVolume(i);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            // The voice bar's value is not saved when its drag ends.
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // The music value is stored as a JSON string under room_music_mc; the else branch
                // throws if the preferences were never initialized.
                String json = AppUtils.toJson(seekBar.getProgress());
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("room_music_mc", json).apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
        }
    }
}
