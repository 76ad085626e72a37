/*
 * Connects a SeekBar drag to the player. Moves made by the user update the position text, release
 * commits one seek, and hooks run at both ends of the drag while ui.isSeeking marks it.
 */
package app.playing;

import android.widget.SeekBar;
import android.widget.TextView;

import app.firebase.ml.SharedUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/** Updates current progress text when user seeks on playing audio. */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayerControlsView ui;
    public final PlayingCommentActions onStartTracking;
    public final PlayingCallback seekHandler;
    public final PlayingCommentActions onStopTracking;

    /**
     * -1 outside a drag; touch start seeds it from the bar and release resets it.
     */
    public int progress;

    public SeekBarListener(PlayerControlsView ui,
                           PlayingCommentActions onStartTracking,
                           PlayingCallback seekHandler,
                           PlayingCommentActions onStopTracking) {
        this.ui = ui;
        this.onStartTracking = onStartTracking;
        this.seekHandler = seekHandler;
        this.onStopTracking = onStopTracking;
        this.progress = -1;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Changes made by code, such as playback progress, are ignored so they don't overwrite the
        // text or the pending seek position.
        if (!fromUser) return;
        this.progress = progress;
        TextView text = ui.binding.header.artistText;
        text.setText(SharedUtilsKt.formatDuration(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ui.isSeeking = true;
        // Seeded from the bar, so a touch without movement seeks to where the thumb already is.
        progress = seekBar.getProgress();
        onStartTracking.invoke();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ui.isSeeking = false;
        // The int position is widened to long for the seek handler, then cleared to -1 before the
        // stop hook runs.
        seekHandler.invoke((long) progress);
        progress = -1;
        onStopTracking.invoke();
    }
}
