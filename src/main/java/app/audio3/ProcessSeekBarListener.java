/*
 * Connects the process screen's seek bar to playback. While the user drags, the status text
 * previews the target time, and the progress timer and any duet job are halted. On release, the
 * audio engine and media players are paused and the engine seeks to the chosen fraction. The
 * displayed time and stored start position are then refreshed, and a new duet job is launched.
 */
package app.audio3;

import android.widget.SeekBar;
import android.widget.TextView;

import com.fenmevik.karaoke.data.common.NowPlayingMetadata;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import app.binding.view.AppUtilsKt;
import app.databinding.PlayerBinding;
import app.tasks.TaskContinuation;
import app.util2.AppUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ProcessActivity activity;

    public ProcessSeekBarListener(ProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int cppResult, boolean cppOutput) {
        Intrinsics.checkNotNullParameter(sb, "sb");
        // Only user drags are handled; programmatic progress updates change no text.
        if (cppOutput) {
            ProcessActivity.Companion companion0 = ProcessActivity.Companion;
            ProcessActivity this_apply = this.activity;
            this_apply.stopProgressTimer(false);
            TextView textView = ((PlayerBinding) this_apply.getViewBinding()).statusText;
            NowPlayingMetadata.Companion companion = NowPlayingMetadata.Companion;
            // Progress is treated as a percentage of the duration: progress 25 on a 200-second
            // track previews 50 seconds.
            float param2 = (float) sb.getProgress() * this_apply.getDurationSec() / 100;
            companion.getClass();
            textView.setText(NowPlayingMetadata.Companion.formatTime(param2));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ProcessActivity.Companion companion = ProcessActivity.Companion;
        ProcessActivity this_apply = this.activity;
        // For the length of the drag, any running duet job is cancelled and forgotten, and the
        // timer is stopped.
        Job temp = this_apply.duetJob;
        if (temp != null) {
            temp.cancel(null);
        }
        this_apply.duetJob = null;
        this_apply.stopProgressTimer(false);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ProcessActivity this_apply = this.activity;
        ProcessActivity.pauseAudioEngine(this_apply);
        this_apply.pauseMediaPlayers();
        // Progress 40 becomes 0.4f. appliedSeed is passed along, and a non-zero value is also
        // applied through setPositionEngine and logged.
        ProcessActivity.seekEngine(this_apply, seekBar.getProgress() / 100.0f, this_apply.appliedSeed);
        int i = this_apply.appliedSeed;
        if (i != 0) {
            ProcessActivity.setPositionEngine(this_apply, i);
            String str = String.valueOf((float) this_apply.appliedSeed);
            AppUtilsKt.logMessage(str);
        }
        TextView textView = ((PlayerBinding) this_apply.getViewBinding()).statusText;
        NowPlayingMetadata.Companion companion = NowPlayingMetadata.Companion;
        // The text now shows the position read from the engine, not the drag preview.
        float param3 = ProcessActivity.readCurrentSeconds(this_apply);
        companion.getClass();
        textView.setText(NowPlayingMetadata.Companion.formatTime(param3));
        this_apply.syncSeekPosition();
        // playbackStartMs records the position at release, in milliseconds.
        this_apply.playbackStartMs = ProcessActivity.readCurrentMs(this_apply);
        StringBuilder param6 = new StringBuilder("currentMs ");
        AppUtils.logAppended((int) ProcessActivity.readCurrentMs(this_apply), param6);
        // The old job is cancelled before the new one is launched and stored, so duetJob refers to
        // at most one job from this listener.
        Job temp = this_apply.duetJob;
        if (temp != null) {
            temp.cancel(null);
        }
        this_apply.duetJob = null;
        Job temp3 = app.di.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this_apply), null, null, new TaskContinuation(this_apply, null, 25), 3);
        this_apply.duetJob = temp3;
    }
}
