/*
 * Ties one effect slider on the process screen to a value and a saved preference. Every progress
 * change, whether from the user or from code, goes to the given listener and then refreshes the
 * reverb parameters, unless an export is running. Releasing the thumb saves the value under the
 * given key.
 */
package app.audio3;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import app.util2.AppUtils;
import prefs.AppPrefs;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ProcessActivity activity;
    public final Function1 listener;
    public final String key;

    public SettingsSeekBarListener(ProcessActivity activity, Function1 function1, String str) {
        this.activity = activity;
        this.listener = function1;
        this.key = str;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int seekBar2, boolean seekBar3) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ProcessActivity processActivity = this.activity;
        // Changes made during an export are dropped without reaching the listener.
        if (processActivity.exporting) {
            return;
        }
        this.listener.invoke(seekBar2);
        processActivity.updateReverbParameters();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        int temp = seekBar.getProgress();
        // The progress is stored as a JSON string, and apply() writes it in the background without
        // blocking.
        String leftPtr = AppUtils.toJson(temp);
        String rightPtr = this.key;
        SharedPreferences rightPtr2 = AppPrefs.preferences;
        if (rightPtr2 != null) {
            rightPtr2.edit().putString(rightPtr, leftPtr).apply();
        } else {
            // If AppPrefs.preferences was never set, this throws
            // UninitializedPropertyAccessException instead of saving.
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
    }
}
