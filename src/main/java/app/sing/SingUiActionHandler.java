/*
 * Supplies the actions behind SingActivity's buttons, dialogs and toggles as a single Function0
 * type, and the action number fixed at construction picks which block invoke runs. Most actions
 * call one activity method or a short sequence of them and return Unit. Action 6 instead returns
 * the enable switch's checked state as a Boolean. Several numbers share behaviour: 5 and 8 both
 * toggle full screen, and 19, 20 and 22 all continue recording.
 */
package app.sing;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.utils.SingNativeUtils;

import com.google.firebase.analytics.ParametersBuilder;
import kotlin.Unit;
import app.databinding.MediaScreenBinding;
import kotlin.jvm.functions.Function0;
import androidx.core.math.MathUtils;
import lyric.LyricController;
import app.binding.view.AppUtilsKt;

public final class SingUiActionHandler implements Function0 {
    /**
     * 0 to 23 select the blocks below. Any other number starts playback tagged duet_prepared.
     */
    public final int action;
    public final SingActivity activity;

    public SingUiActionHandler(SingActivity singActivity, int action) {
        this.action = action;
        this.activity = singActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        SingActivity singActivity = this.activity;
        switch (i) {
            case 0:
                // Opens the system app-details settings for this package. Flag 268435456 is
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", singActivity.getPackageName(), null));
                intent.addFlags(268435456);
                singActivity.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                // Route changes are passed to native code only once recording has started.
                if (singActivity.recordingStarted) {
                    SingNativeUtils.INSTANCE.onAudioRouteChanged();
                }
                return Unit.INSTANCE;
            case 2:
                singActivity.continueFromSeek();
                return Unit.INSTANCE;
            case 3:
                // Steps the slider one unit forward, clamped to 0..max, so at the last position it
                // stays put. The new value is converted to milliseconds and the lyrics seek in
                // seconds (for example, 12500 ms becomes 12.5). The time label is then refreshed.
                int progress = MathUtils.clamp(((MediaScreenBinding) singActivity.getViewBinding()).seekBar.getProgress() + 1, 0, ((MediaScreenBinding) singActivity.getViewBinding()).seekBar.getMax());
                int sliderToMs = SingActivity.sliderToMs(progress);
                ((MediaScreenBinding) singActivity.getViewBinding()).seekBar.setProgress(progress);
                LyricController seekBarController = singActivity.getLyricController();
                if (seekBarController != null) {
                    seekBarController.seekTo(((float) sliderToMs) / 1000.0f);
                }
                ((MediaScreenBinding) singActivity.getViewBinding()).timeText.setText(SingActivity.formatTime(sliderToMs));
                return Unit.INSTANCE;
            case 4:
                // Same as the forward step but one unit back. At 0 the clamp keeps it at 0.
                int backProgress = MathUtils.clamp(((MediaScreenBinding) singActivity.getViewBinding()).seekBar.getProgress() - 1, 0, ((MediaScreenBinding) singActivity.getViewBinding()).seekBar.getMax());
                int backMs = SingActivity.sliderToMs(backProgress);
                ((MediaScreenBinding) singActivity.getViewBinding()).seekBar.setProgress(backProgress);
                LyricController backController = singActivity.getLyricController();
                if (backController != null) {
                    backController.seekTo(((float) backMs) / 1000.0f);
                }
                ((MediaScreenBinding) singActivity.getViewBinding()).timeText.setText(SingActivity.formatTime(backMs));
                return Unit.INSTANCE;
            case 5:
                singActivity.toggleFullScreen();
                return Unit.INSTANCE;
            case 6:
                // The only action whose result is not Unit.
                return Boolean.valueOf(((MediaScreenBinding) singActivity.getViewBinding()).enableSwitch.isChecked());
            case 7:
                singActivity.pauseRecording();
                return Unit.INSTANCE;
            case 8:
                singActivity.toggleFullScreen();
                return Unit.INSTANCE;
            case 9:
                // Actions 9 and 17 differ only in the flag passed to restartRecording.
                singActivity.restartRecording(false);
                return Unit.INSTANCE;
            case 10:
                singActivity.onStartClick(true);
                return Unit.INSTANCE;
            case 11:
                singActivity.startPlayback("start_click");
                return Unit.INSTANCE;
            case 12:
                // Leaves seek mode: clears the seeking flag, restores the full-screen button, and
                // hides the continue button, the seek time row and the next/previous controls.
                singActivity.seeking = false;
                singActivity.setFullScreenButtonVisible(true);
                TextView textView = ((MediaScreenBinding) singActivity.getViewBinding()).btnSingContinue;
                AppUtilsKt.hide(textView);
                LinearLayout linearLayout = ((MediaScreenBinding) singActivity.getViewBinding()).seekTime;
                AppUtilsKt.hide(linearLayout);
                RelativeLayout relativeLayout = ((MediaScreenBinding) singActivity.getViewBinding()).layoutNextPrevSecond;
                AppUtilsKt.hide(relativeLayout);
                return Unit.INSTANCE;
            case 13:
                // Ignored while the state machine blocks start_click. Otherwise it resets the
                // control seek bar and logs downloaded, playing and ready, for example as true -
                // false - true. It starts only when the song is downloaded, not playing and ready.
                // Any other combination shows msg_video_not_ready.
                if (!singActivity.recordingStateMachine.isBlocked("start_click")) {
                    ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.seekBar.setProgress(0.0f);
                    boolean downloaded = singActivity.songDownloaded;
                    boolean playing = singActivity.playing;
                    boolean ready = singActivity.getPlaybackReady();
                    String string = downloaded + " - " + playing + " - " + ready;
                    AppUtilsKt.printf(string);
                    if (!singActivity.songDownloaded || singActivity.playing || !singActivity.getPlaybackReady()) {
                        AppUtilsKt.showToastRes(singActivity, R.string.msg_video_not_ready, 1);
                    } else {
                        // Passes false, where action 10 passes true.
                        singActivity.onStartClick(false);
                    }
                }
                return Unit.INSTANCE;
            case 14:
                // Actions 14 and 15 call applyTimelineUndo with true and false respectively.
                singActivity.applyTimelineUndo(true);
                return Unit.INSTANCE;
            case 15:
                singActivity.applyTimelineUndo(false);
                return Unit.INSTANCE;
            case 16:
                singActivity.restartFromSeek();
                return Unit.INSTANCE;
            case 17:
                singActivity.restartRecording(true);
                return Unit.INSTANCE;
            case 18:
                // While record_click is not blocked, the cases are checked in this order. If
                // seeking, it resumes from the seek. If a recording has started, is not playing
                // and was paused by the user, it continues. If playing, it asks to exit. Any other
                // state does nothing.
                if (!singActivity.recordingStateMachine.isBlocked("record_click")) {
                    if (singActivity.seeking) {
                        singActivity.continueFromSeek();
                    } else if (singActivity.recordingStarted && !singActivity.playing && singActivity.pausedByUser) {
                        singActivity.continueRecording();
                    } else if (singActivity.playing) {
                        singActivity.showExitDialog();
                    }
                }
                return Unit.INSTANCE;
            case 19:
                singActivity.continueRecording();
                return Unit.INSTANCE;
            case 20:
                singActivity.continueRecording();
                return Unit.INSTANCE;
            case 21:
                // Stops recording, removes the session files, then closes the screen.
                singActivity.stopRecording(true, null);
                singActivity.cleanFiles();
                singActivity.finish();
                return Unit.INSTANCE;
            case 22:
                singActivity.continueRecording();
                return Unit.INSTANCE;
            case 23:
                // Cancel tears down in this order: archive gate, pending start, recording,
                // timeline, jobs, then the IDLE state and files, and finally closes the screen.
                // finish does not end this method, so the analytics event below is still logged.
                // With no song loaded, the song_name value is the text null.
                singActivity.archiveGate.cancel("cancel_recording");
                singActivity.invalidateStart();
                singActivity.stopRecording(true, null);
                singActivity.timelineController.reset("cancel_recording");
                singActivity.clearJobs("cancel_recording");
                singActivity.setState(FlowState.IDLE);
                singActivity.cleanFiles();
                singActivity.finish();
                FirebaseAnalytics firebaseAnalytics = singActivity.firebaseAnalytics;
                ParametersBuilder params = new ParametersBuilder();
                Song song = singActivity.getViewModel().songData.getValue();
                params.param("song_name", String.valueOf(song != null ? song.getName() : null));
                firebaseAnalytics.logEvent("cancel_recording_audio", params.getBundle());
                return Unit.INSTANCE;
            default:
                singActivity.startPlayback("duet_prepared");
                return Unit.INSTANCE;
        }
    }
}
