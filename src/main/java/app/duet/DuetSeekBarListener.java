/*
 * Keeps the duet creation player in step with its seek bar. While the user drags, each progress
 * change updates the time text under the player and moves the video to the new position. Touching
 * the bar pauses the video and resets the thumbnail. Releasing the bar does nothing more, so this
 * listener never resumes playback itself.
 */
package app.duet;

import android.widget.SeekBar;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.NowPlayingMetadata;
import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;

import app.databinding.PlayerBinding2;
import kotlin.jvm.internal.Intrinsics;

public final class DuetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DuetCreateActivity activity;

    public DuetSeekBarListener(DuetCreateActivity duetCreateActivity) {
        this.activity = duetCreateActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progressValue, boolean fromUser) {
        Intrinsics.checkNotNullParameter(sb, "sb");
        // Changes made in code (fromUser false), such as the bar following playback, are ignored,
        // so updating the bar from playback causes no seek.
        if (fromUser) {
            NowPlayingMetadata.Companion companion = NowPlayingMetadata.Companion;
            // This reads getProgress() instead of progressValue; during this callback both hold
            // the new value.
            float progress = sb.getProgress();
            companion.getClass();
            String formattedTime = NowPlayingMetadata.Companion.formatTime(progress);
            DuetCreateActivity duetCreateActivity = this.activity;
            ((PlayerBinding2) duetCreateActivity.getViewBinding()).subtitleText.setText(formattedTime);
            // The seek bar works in seconds, the video view in milliseconds.
            ((PlayerBinding2) duetCreateActivity.getViewBinding()).videoView.seekTo(((PlayerBinding2) duetCreateActivity.getViewBinding()).seekBar.getProgress() * 1000);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        DuetCreateActivity duetCreateActivity = this.activity;
        ((PlayerBinding2) duetCreateActivity.getViewBinding()).videoView.pause();
        duetCreateActivity.isSeeking = false;
        ((PlayerBinding2) duetCreateActivity.getViewBinding()).thumbnail.setImageResource(R.drawable.ic_playing_music);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
