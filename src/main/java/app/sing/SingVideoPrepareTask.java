/*
 * A single no-argument function class that does one of twelve small jobs on the video sing screen,
 * chosen by type. Several jobs hide the preloading animation and push a progress percent. One
 * jumps to the ready-to-start UI. Others report whether a FINALIZE job for the token is stale or
 * the logger is inactive, and one records the finish of a raw take. The largest job (type 4)
 * checks the song source, then either marks playback ready at once or remuxes the video with
 * FFmpeg first. Tasks build each other, so type 4 leads to type 8 and type 8 leads to type 1.
 */
package app.sing;

import android.os.SystemClock;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import app.binding.view.AppUtilsKt;
import app.databinding.SingVideoBinding;
import app.enums.DuetMode;
import com.antonkarpenko.ffmpegkit.FFmpegKit;

import java.io.File;

public final class SingVideoPrepareTask implements kotlin.jvm.functions.Function0 {
    /**
     * Types 0, 5 and 6 behave the same way. Types 2, 7, 10 and any value above 11 all return the
     * FINALIZE staleness check.
     */
    public final int type;
    public final long token;
    public final SingVideoActivity activity;

    /**
     * The two constructors differ only in parameter order and set the same fields.
     */
    public SingVideoPrepareTask(long j, SingVideoActivity singVideoActivity, int i) {
        this.type = i;
        this.token = j;
        this.activity = singVideoActivity;
    }

    public SingVideoPrepareTask(SingVideoActivity singVideoActivity, long j, int i) {
        this.type = i;
        this.activity = singVideoActivity;
        this.token = j;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.type) {
            case 0:
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                // In the progress modes the long field holds a progress value, not a job token.
                // The preloading animation is hidden and stopped only when that value is 1.
                if (((int) this.token) == 1) {
                    LottieAnimationView lottieAnimationView = ((SingVideoBinding) this.activity.getViewBinding()).state.preloading;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "preloading");
                    AppUtilsKt.makeGone(lottieAnimationView);
                    ((SingVideoBinding) this.activity.getViewBinding()).state.preloading.cancelAnimation();
                }
                // Every progress mode pushes a percent computed from the same value, whether or
                // not it hid the animation.
                this.activity.updateProgress(this.activity.computeProgressPercent(this.token));
                return unit;
            case 1:
                // These flags are cleared here and cleared again further down, which leaves them
                // false after the UI updates.
                this.activity.isDownloading = false;
                this.activity.isPreloadingDone = false;
                this.activity.isRecordingStarted = true;
                // The video is loaded only when the session type equals DUET_JOIN and the duet
                // flag is set. Both conditions must hold.
                if (this.activity.sessionType == DuetMode.DUET_JOIN.getType() && this.activity.duet) {
                    SingVideoActivity.loadVideo(this.activity);
                }
                LottieAnimationView lottieAnimationView2 = ((SingVideoBinding) this.activity.getViewBinding()).state.preloading;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "preloading");
                AppUtilsKt.makeGone(lottieAnimationView2);
                ((SingVideoBinding) this.activity.getViewBinding()).state.preloading.cancelAnimation();
                ((SingVideoBinding) this.activity.getViewBinding()).state.progress.setProgress(100.0f);
                ((SingVideoBinding) this.activity.getViewBinding()).state.startText.setVisibility(0);
                ((SingVideoBinding) this.activity.getViewBinding()).state.startText.setText(this.activity.getResources().getText(R.string.text_start));
                this.activity.isDownloading = false;
                this.activity.isPreloadingDone = false;
                // Marks the DOWNLOAD job for this token as finished with reason "ready". It runs
                // after the UI already shows the start text.
                this.activity.playerHolder.finish(JobKind.DOWNLOAD, this.token, "ready");
                return unit;
            case 2:
                return this.activity.playerHolder.isStale(JobKind.FINALIZE, this.token);
            case 3:
                // Returns true when the debug logger is not active for this token.
                return !this.activity.debugLogger.isActive(this.token);
            case 4:
                SingVideoActivity.Companion companion2 = SingVideoActivity.Companion;
                long j = this.token;
                SingVideoActivity singVideoActivity = this.activity;
                // The type 8 task is built first so that it can run at once on the fast path or be
                // handed to the FFmpeg callback later.
                SingVideoPrepareTask markReadyTask = new SingVideoPrepareTask(singVideoActivity, j, 8);
                File file = new File(singVideoActivity.audioPath2, singVideoActivity.duetPath);
                // A missing or empty song source deletes any earlier playback-ready file and
                // reports the download as failed, so a stale copy is not used.
                if (!SingVideoActivity.hasContent(file)) {
                    singVideoActivity.getPlaybackReadyFile().delete();
                    SingVideoActivity.onDownloadFailed(singVideoActivity, "song_playback_source_missing", j);
                    return unit;
                }
                File playbackReadyFile = singVideoActivity.getPlaybackReadyFile();
                // An existing playback-ready file is reused unless continue mode is on. In
                // continue mode the remux runs again even when the file exists.
                if (!singVideoActivity.isContinueMode && playbackReadyFile.exists()) {
                    markReadyTask.invoke();
                    return unit;
                }
                // Remux the song video into a playback-ready copy without audio
                File remuxTempFile = singVideoActivity.getRemuxTempFile();
                // The temp file is cleared before FFmpeg writes to it. The -y flag further down
                // also lets FFmpeg overwrite it.
                remuxTempFile.delete();
                singVideoActivity.hidePreloading();
                // Takes only the first video stream, copied without re-encoding (-c:v copy), drops
                // the audio (-an), moves the index to the front, and shifts timestamps to start at
                // zero. The paths are quoted to allow spaces.
                StringBuilder sb = new StringBuilder("-fflags +genpts -i \"");
                sb.append(file.getPath());
                sb.append("\" -map 0:v:0 -c:v copy -an -movflags +faststart -avoid_negative_ts make_zero -y \"");
                sb.append(remuxTempFile.getPath());
                sb.append("\"");
                String string = sb.toString();
                AppUtilsKt.logMessage("[SingVideoActivity][download] normalize song video begin reason="
                        .concat(singVideoActivity.isContinueMode ? "flag" : "missing_marker"));
                AppUtilsKt.logMessage(string);
                // Runs asynchronously. The callback receives the temp, source and ready files plus
                // the mark-ready task, so the rest of the work happens there.
                FFmpegKit.executeAsync(string, new VideoSessionCallback(singVideoActivity, j, remuxTempFile, file, playbackReadyFile, markReadyTask));
                return unit;
            case 5:
                SingVideoActivity.Companion companion3 = SingVideoActivity.Companion;
                if (((int) this.token) == 1) {
                    LottieAnimationView lottieAnimationView3 = ((SingVideoBinding) this.activity.getViewBinding()).state.preloading;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lottieAnimationView3, "preloading");
                    AppUtilsKt.makeGone(lottieAnimationView3);
                    ((SingVideoBinding) this.activity.getViewBinding()).state.preloading.cancelAnimation();
                }
                this.activity.updateProgress(this.activity.computeProgressPercent(this.token));
                return unit;
            case 6:
                SingVideoActivity.Companion companion4 = SingVideoActivity.Companion;
                if (((int) this.token) == 1) {
                    LottieAnimationView lottieAnimationView4 = ((SingVideoBinding) this.activity.getViewBinding()).state.preloading;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lottieAnimationView4, "preloading");
                    AppUtilsKt.makeGone(lottieAnimationView4);
                    ((SingVideoBinding) this.activity.getViewBinding()).state.preloading.cancelAnimation();
                }
                this.activity.updateProgress(this.activity.computeProgressPercent(this.token));
                return unit;
            case 7:
                return this.activity.playerHolder.isStale(JobKind.FINALIZE, this.token);
            case 8:
                SingVideoActivity.Companion companion5 = SingVideoActivity.Companion;
                // The mark-ready UI (type 1) is not run directly. It goes through runGuarded with
                // the token and the tag "mark_ready".
                this.activity.runGuarded(this.token, new SingVideoPrepareTask(this.activity, this.token, 1), "mark_ready");
                return unit;
            case 9:
                SingVideoActivity.Companion companion6 = SingVideoActivity.Companion;
                if (((int) this.token) == 1) {
                    LottieAnimationView lottieAnimationView5 = ((SingVideoBinding) this.activity.getViewBinding()).state.preloading;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lottieAnimationView5, "preloading");
                    // Unlike types 0, 5 and 6, this mode makes the animation invisible rather than
                    // gone and does not cancel it.
                    AppUtilsKt.makeInvisible(lottieAnimationView5);
                }
                this.activity.updateProgress(this.activity.computeProgressPercent(this.token));
                return unit;
            case 10:
                return this.activity.playerHolder.isStale(JobKind.FINALIZE, this.token);
            case 11:
                SingVideoActivity.Companion companion7 = SingVideoActivity.Companion;
                // Take caches are cleared and the exit flag is set before timing is logged and the
                // completion stage is reported. The timestamp comes from elapsedRealtime, so clock
                // changes do not affect it.
                this.activity.clearTakeCaches("raw_preserve_success");
                this.activity.isExiting = true;
                this.activity.lastMeasuredMs = SystemClock.elapsedRealtime();
                this.activity.logFinalizeTiming(this.token, "voice_ready");
                this.activity.reportFinalizeStage(this.token, new VideoCompleteTask(this.activity, "raw_preserve_success", this.token), "raw_preserve_success");
                return unit;
            default:
                return this.activity.playerHolder.isStale(JobKind.FINALIZE, this.token);
        }
    }
}
