/*
 * Function0 that runs one SingVideoActivity operation selected by an action code, so dialogs and
 * menus can keep a deferred action as a plain function. Most branches return Unit, while action 4
 * returns the mute switch state as a Boolean. The actions continue seeks, toggle full screen,
 * handle the start and record buttons, undo or redo timeline takes, restart recordings, open the
 * app's system settings page, pause, and cancel a recording with teardown and an analytics event.
 */
package app.sing;

import android.content.Intent;
import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import com.fenmevik.karaoke.utils.SingNativeUtils;

import app.binding.view.AppUtilsKt;
import app.databinding.LiveRoomBinding;

import java.io.File;

public final class SingVideoActionHandler implements kotlin.jvm.functions.Function0 {
    /**
     * Values 0 to 19 select the numbered cases. Any other value moves the activity to the
     * prepared_recording state.
     */
    public final int action;
    public final SingVideoActivity activity;

    public SingVideoActionHandler(SingVideoActivity singVideoActivity, int i) {
        this.action = i;
        this.activity = singVideoActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.action) {
            case 0:
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                this.activity.continueSeek();
                return unit;
            case 1:
                SingVideoActivity singVideoActivity = this.activity;
                // Only a ready engine marks playback as paused and reports the audio route change
                // to the native layer.
                if (singVideoActivity.isEngineReady) {
                    singVideoActivity.isPlaybackPaused = true;
                    SingNativeUtils.INSTANCE.onAudioRouteChanged();
                }
                return unit;
            case 2:
                SingVideoActivity.Companion companion2 = SingVideoActivity.Companion;
                this.activity.toggleFullScreen();
                return unit;
            case 3:
                SingVideoActivity.Companion companion3 = SingVideoActivity.Companion;
                this.activity.toggleFullScreen();
                return unit;
            case 4:
                SingVideoActivity.Companion companion4 = SingVideoActivity.Companion;
                // Unlike every other branch this returns a Boolean, so a caller can read the mute
                // switch through this function.
                return Boolean.valueOf(((LiveRoomBinding) this.activity.getViewBinding()).muteSwitch.isChecked());
            case 5:
                SingVideoActivity activity = this.activity;
                // A start click vetoed by the playback state holder under start_click is ignored.
                if (activity.playbackStateHolder.isBlocked("start_click")) {
                    return unit;
                }
                // The duet file is duetPath inside audioPath2. If hasContent rejects it, a toast
                // is shown and nothing else happens. If it passes, the progress resets to 0, and
                // playback starts only when recording has started and nothing is playing.
                File file = new File(activity.audioPath2, activity.duetPath);
                if (SingVideoActivity.hasContent(file)) {
                    ((LiveRoomBinding) activity.getViewBinding()).state.progressView.setProgress(0.0f);
                    AppUtilsKt.logMessage(activity.isRecordingStarted + " - " + activity.isPlaying);
                    if (activity.isRecordingStarted) {
                        if (!activity.isPlaying) {
                            activity.startPlayback(false);
                        }
                    }
                } else {
                    AppUtilsKt.showToastRes(activity, R.string.mgs_song_not_ready, 1);
                }
                return unit;
            case 6:
                SingVideoActivity.Companion companion6 = SingVideoActivity.Companion;
                // true undoes the last take and false redoes one, matching the undo and redo menu
                // items built in SingLongClickListener.
                this.activity.seekTimelineUndoRedo(true);
                return unit;
            case 7:
                SingVideoActivity.Companion companion7 = SingVideoActivity.Companion;
                this.activity.seekTimelineUndoRedo(false);
                return unit;
            case 8:
                SingVideoActivity.Companion companion8 = SingVideoActivity.Companion;
                this.activity.restartSeekVoice();
                return unit;
            case 9:
                SingVideoActivity.Companion companion9 = SingVideoActivity.Companion;
                // Actions 9 and 12 both restart the recording and differ only in the flag passed,
                // true here and false there.
                this.activity.restartRecording(true);
                return unit;
            case 10:
                SingVideoActivity.Companion companion10 = SingVideoActivity.Companion;
                this.activity.startPlayback(true);
                return unit;
            case 11:
                SingVideoActivity.Companion companion17 = SingVideoActivity.Companion;
                SingVideoActivity singVideoActivity2 = this.activity;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", singVideoActivity2.getPackageName(), null));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. The intent opens the system details
                // page for this app's package.
                intent.addFlags(268435456);
                singVideoActivity2.startActivity(intent);
                return unit;
            case 12:
                SingVideoActivity.Companion companion11 = SingVideoActivity.Companion;
                this.activity.restartRecording(false);
                return unit;
            case 13:
                SingVideoActivity.Companion companion12 = SingVideoActivity.Companion;
                this.activity.updateRecordingState();
                return unit;
            case 14:
                SingVideoActivity.Companion companion13 = SingVideoActivity.Companion;
                this.activity.updateRecordingState();
                return unit;
            case 15:
                // Playback is stopped, then resources are released, and only then does the
                // activity finish.
                SingVideoActivity.stopPlayback$default(this.activity, null, 3);
                this.activity.releaseResources();
                this.activity.finish();
                return unit;
            case 16:
                SingVideoActivity.Companion companion14 = SingVideoActivity.Companion;
                this.activity.pauseRecording();
                return unit;
            case 17:
                SingVideoActivity.Companion companion15 = SingVideoActivity.Companion;
                this.activity.updateRecordingState();
                return unit;
            case 18:
                SingVideoActivity singVideoActivity3 = this.activity;
                // Cancellation tears down in a fixed order under the reason cancel_recording:
                // logger, seek counter, pending work, seek preroll, playback, seek tools and take
                // caches. Then the flow moves to IDLE and resources are released before the
                // analytics event is sent.
                singVideoActivity3.debugLogger.cancel("cancel_recording");
                singVideoActivity3.resetSeekCounter();
                singVideoActivity3.cancelPendingWork("cancel_recording");
                singVideoActivity3.resetSeekPreroll("cancel_recording");
                SingVideoActivity.stopPlayback$default(singVideoActivity3, null, 2);
                singVideoActivity3.seekToolsStore.reset("cancel_recording");
                singVideoActivity3.clearTakeCaches("cancel_recording");
                singVideoActivity3.onPlayerStateChanged(FlowState.IDLE);
                singVideoActivity3.releaseResources();
                FirebaseAnalytics firebaseAnalytics = singVideoActivity3.analytics;
                // The event carries the song name, or the text null when no song is loaded. The
                // activity finishes only on this path. An unset analytics field throws
                // UninitializedPropertyAccessException, so finish is not reached in that case.
                if (firebaseAnalytics != null) {
                    com.google.firebase.analytics.ParametersBuilder params = new com.google.firebase.analytics.ParametersBuilder();
                    Song song = singVideoActivity3.getViewModel().songData.getValue();
                    params.param("song_name", String.valueOf(song != null ? song.getName() : null));
                    firebaseAnalytics.logEvent("cancel_recording_audio", params.getBundle());
                    singVideoActivity3.finish();
                    return unit;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            case 19:
                SingVideoActivity singVideoActivity4 = this.activity;
                if (singVideoActivity4.playbackStateHolder.isBlocked("record_click")) {
                    return unit;
                }
                // With controls locked, the record button continues the seek. Otherwise a ready,
                // non-playing, user-paused engine resumes through updateRecordingState, and a
                // playing one finishes recording. In any other state the press does nothing.
                if (singVideoActivity4.isControlsLocked) {
                    singVideoActivity4.continueSeek();
                } else {
                    if (singVideoActivity4.isEngineReady && !singVideoActivity4.isPlaying && singVideoActivity4.isPausedByUser2) {
                        singVideoActivity4.updateRecordingState();
                    } else if (singVideoActivity4.isPlaying) {
                        singVideoActivity4.finishRecording();
                    }
                }
                return unit;
            default:
                SingVideoActivity.updateState$default(this.activity, null, "prepared_recording", 1);
                return unit;
        }
    }
}
