/*
 * Routes seek bar events from one listener class to either the audio sing screen (SingActivity) or
 * the video sing screen (SingVideoActivity), chosen by the type given at construction. Progress
 * changes move the playback position and the time label only when the user drags. Starting a drag
 * stops the current take and switches the screen into a seeking or preparing state, with a guard
 * against starting twice. Stopping a drag only checks that the argument is not null.
 */
package app.sing;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.binding.view.AppUtilsKt;
import app.databinding.SingBinding;
import app.databinding.SingVideoBinding;
import app.viewmodel.BaseActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import lyric.LyricController;
import lyric.LyricController;

import java.util.Timer;

/** Seek bar listener shared by the audio (type 0) and video sing screens. */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 makes the activity be cast to SingActivity; any other value casts it to SingVideoActivity.
     * A mismatch fails with ClassCastException on the first event.
     */
    public final int type;
    public final BaseActivity activity;

    /**
     * The activity must match the type: a SingActivity for 0, a SingVideoActivity otherwise.
     */
    public SeekBarListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.type) {
            case 0:
                SingActivity singActivity = (SingActivity) this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "sb");
                // The flag is true only for user drags. Programmatic setProgress calls fall
                // through, so updating the bar from playback does not trigger a seek back.
                if (z) {
                    int iSliderToMs = SingActivity.sliderToMs(i);
                    LyricController recorderHandle = singActivity.getLyricController();
                    if (recorderHandle != null) {
                        // The lyric controller takes seconds, so the millisecond value is divided
                        // by 1000. For example, 2500 ms seeks to 2.5 s. When no controller is
                        // present, only the time label changes.
                        recorderHandle.seekTo(iSliderToMs / 1000.0f);
                    }
                    ((SingBinding) singActivity.getViewBinding()).timeText.setText(SingActivity.formatTime(iSliderToMs));
                    break;
                }
                break;
            default:
                SingVideoActivity singVideoActivity = (SingVideoActivity) this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "sb");
                if (z) {
                    // The slider value is converted by frameOffsetPx. The result is used both as
                    // the seek target and as the timestamp shown.
                    int iFrameOffsetPx = SingVideoActivity.frameOffsetPx(i);
                    singVideoActivity.seekPlaybackTo(iFrameOffsetPx);
                    ((SingVideoBinding) singVideoActivity.getViewBinding()).timeText.setText(SingVideoActivity.formatTimestamp(iFrameOffsetPx));
                    break;
                }
                break;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                SingActivity singActivity = (SingActivity) this.activity;
                // The seeking flag makes this branch run once per drag. It is set only after the
                // archive gate is cancelled and the start is invalidated, so a second touch while
                // seeking changes nothing.
                if (!singActivity.seeking) {
                    singActivity.archiveGate.cancel("seek_start_tracking");
                    singActivity.invalidateStart();
                    singActivity.seeking = true;
                    LinearLayout linearLayout = ((SingBinding) singActivity.getViewBinding()).infoRow;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "btnFullScreen");
                    AppUtilsKt.makeGoneSafely(linearLayout);
                    TextView textView = ((SingBinding) singActivity.getViewBinding()).statusText;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "btnSingContinue");
                    AppUtilsKt.makeVisible(textView);
                    RelativeLayout relativeLayout = ((SingBinding) singActivity.getViewBinding()).rowThird;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(relativeLayout, "layoutNextPrevSecond");
                    AppUtilsKt.makeVisible(relativeLayout);
                    LinearLayout linearLayout2 = ((SingBinding) singActivity.getViewBinding()).seekTime;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout2, "seekTime");
                    AppUtilsKt.makeVisible(linearLayout2);
                    // The position when the drag starts is saved as the seek end, narrowed from
                    // long to int, and it is also logged.
                    long jCurrentPositionMs = singActivity.currentPositionMs();
                    singActivity.setSeekEndMs((int) jCurrentPositionMs);
                    AppUtilsKt.logMessage(String.valueOf(jCurrentPositionMs));
                    // The recording is stopped before the state becomes SEEKING, so the take ends
                    // at the saved position.
                    singActivity.stopRecording(true, null);
                    singActivity.setState(FlowState.SEEKING);
                    break;
                }
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                SingVideoActivity singVideoActivity = (SingVideoActivity) this.activity;
                // A drag is ignored when the playback holder blocks "seek_start_tracking" or when
                // the controls are locked.
                if (!singVideoActivity.playbackStateHolder.isBlocked("seek_start_tracking") && !singVideoActivity.isControlsLocked) {
                    singVideoActivity.debugLogger.cancel("seek_start_tracking");
                    singVideoActivity.resetSeekCounter();
                    // The progress timer is cancelled so that it stops moving the bar while the
                    // user drags it.
                    Timer timer = singVideoActivity.progressTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    singVideoActivity.showEndOfSongControls();
                    int currentPositionMs = singVideoActivity.getCurrentPositionMs();
                    singVideoActivity.pendingSeekMs = currentPositionMs;
                    AppUtilsKt.logMessage(String.valueOf(currentPositionMs));
                    ((SingVideoBinding) singVideoActivity.getViewBinding()).previewVideo.pause();
                    // The second video view is paused only in duet mode. Otherwise only the
                    // preview video is paused.
                    if (singVideoActivity.duet) {
                        ((SingVideoBinding) singVideoActivity.getViewBinding()).videoView.pause();
                    }
                    singVideoActivity.onPlayerStateChanged(FlowState.PREPARING);
                    int pendingSeekMs = singVideoActivity.pendingSeekMs;
                    // Any earlier pending seek is cancelled before the new seek coroutine is
                    // launched. The new job is stored in seekJob so that the next drag can cancel
                    // it in turn.
                    singVideoActivity.cancelPendingSeek("reschedule");
                    singVideoActivity.seekJob = app.di.CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(singVideoActivity), null, null, new SingActionCoroutine(singVideoActivity, pendingSeekMs, null, 0), 3, null);
                    break;
                }
                break;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            default:
                // Ending a drag only checks that the seek bar is not null. Both screens act on
                // start and on progress, not on release.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
        }
    }
}
