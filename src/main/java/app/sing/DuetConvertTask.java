/*
 * Runs one of five follow-up actions chosen by branch, casting the shared untyped fields to what
 * that action needs. Branches 0 and 2 finish a duet video normalization: a successful session with
 * non-empty output replaces the duet video file, resets player state, creates the ready marker and
 * resumes from startMs, while failure deletes the output and runs the callback or reports a reason
 * tag. Branches 1 and 3 finish a video-to-audio conversion and hand success to remuxVideo or
 * muxVideo. The default branch, which the five-argument constructor selects by setting branch to
 * 4, checks a scheduled playback start against the clock.
 */
package app.sing;

import app.chat.ActionDispatcher;
import app.gartalin.ClockError;
import app.gartalin.ClockReliable;
import app.gartalin.ClockSyncMarker;
import app.gartalin.ClockSynchronizer;
import app.gartalin.PlaybackScheduler;
import app.gartalin.PlaybackSchedulerMetrics;
import app.gartalin.PlaybackStart;
import app.gartalin.PlaybackStartRequest;
import app.viewmodel.BaseActivity;
import com.antonkarpenko.ffmpegkit.AbstractSession;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.fenmevik.karaoke.data.common.DispatchLambda;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.io.File;

public final class DuetConvertTask implements Function0 {
    /**
     * Values 0 to 3 pick the FFmpeg follow-ups and any other value the playback check; the value
     * also fixes how session, host, payload and callback are cast.
     */
    public final int branch;
    public final Object session;
    public final Object host;
    public final long startMs;
    public final Function callback;
    /**
     * A File for branches 0 and 2, an output name String for 1 and 3, and the DispatchLambda for
     * the playback branch.
     */
    public final Object payload;

    /**
     * Branches 0 and 1 cast host to SingActivity and 2 and 3 to SingVideoActivity, so the branch
     * passed here must match the host type.
     */
    public DuetConvertTask(int branch, long startMs, FFmpegSession session, Function0 callback,
            Object payload, BaseActivity host) {
        this.branch = branch;
        this.session = session;
        this.host = host;
        this.payload = payload;
        this.startMs = startMs;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Any Throwable from a branch, such as an IOException from copyTo or createNewFile, is
        // rethrown unchanged through sneakyThrow.
        try {
        int branch = this.branch;
        Unit unit = Unit.INSTANCE;
        Function callback = this.callback;
        Object payload = this.payload;
        long startMs = this.startMs;
        Object host = this.host;
        Object session = this.session;
        switch (branch) {
            case 0: {
                AbstractSession task = (FFmpegSession) session;
                SingActivity activity = (SingActivity) host;
                File file = (File) payload;
                Function0 callbackFn = (Function0) callback;
                SingActivity.Companion companion = SingActivity.Companion;
                // A session that succeeds but leaves an empty file still takes the failure path.
                if (ReturnCode.isSuccess(task.getReturnCode()) && SingActivity.hasContent(file)) {
                    File file1 = activity.duetVideoFile();
                    // The old target is deleted first because copyTo with overwrite false throws
                    // if the target still exists.
                    file1.delete();
                    FilesKt.copyTo(file, file1, false, 8192);
                    file.delete();
                    // These resets happen before markReady(startMs), so that call runs with the
                    // player cleared and the prepared flag false.
                    activity.mediaPlayer = null;
                    activity.lastVideoUrl = "";
                    activity.setDuetVideoPrepared(false);
                    activity.duetReadyMarker().createNewFile();
                    activity.markReady(startMs);
                } else {
                    file.delete();
                    // A non-null callback takes over failure handling; the reason tag is reported
                    // only when no callback was given.
                    if (callbackFn != null) {
                        callbackFn.invoke();
                    } else {
                        SingActivity.reportDownloadFailure(activity, startMs, "normalize_duet_video_playback_failed");
                    }
                }
                return unit;
            }
            case 1: {
                AbstractSession task = (FFmpegSession) session;
                SingActivity activity = (SingActivity) host;
                String outputName = (String) payload;
                Function0 callbackFn = (Function0) callback;
                SingActivity.Companion companion = SingActivity.Companion;
                // Success is judged by the return code alone here; no output size check is made
                // before remuxVideo.
                if (ReturnCode.isSuccess(task.getReturnCode())) {
                    activity.remuxVideo(startMs, callbackFn, outputName);
                } else {
                    activity.duetRecordingFile().delete();
                    if (callbackFn != null) {
                        callbackFn.invoke();
                    } else {
                        SingActivity.reportDownloadFailure(activity, startMs, "convert_duet_video_to_audio_failed");
                    }
                }
                return unit;
            }
            case 2: {
                AbstractSession task = (FFmpegSession) session;
                SingVideoActivity activity = (SingVideoActivity) host;
                File file = (File) payload;
                Function0 callbackFn = (Function0) callback;
                SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
                if (ReturnCode.isSuccess(task.getReturnCode()) && SingVideoActivity.hasContent(file)) {
                    File file1 = activity.getVideoFile();
                    file1.delete();
                    FilesKt.copyTo(file, file1, false, 8192);
                    file.delete();
                    activity.duetPlayer = null;
                    activity.lastStatus = "";
                    // Unlike branch 0, this reset clears isMicEnabled, and playback resumes
                    // through ensureSongVideoPlayback.
                    activity.isMicEnabled = false;
                    activity.getDuetReadyMarkerFile().createNewFile();
                    activity.ensureSongVideoPlayback(startMs);
                } else {
                    file.delete();
                    if (callbackFn != null) {
                        callbackFn.invoke();
                    } else {
                        // Without a callback, the failure tag and startMs go to scheduleSeek, not
                        // to reportDownloadFailure as in branch 0.
                        SingVideoActivity.scheduleSeek(activity, "normalize_duet_video_playback_failed", startMs);
                    }
                }
                return unit;
            }
            case 3: {
                AbstractSession task = (FFmpegSession) session;
                SingVideoActivity activity = (SingVideoActivity) host;
                String outputName = (String) payload;
                Function0 callbackFn = (Function0) callback;
                SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
                if (ReturnCode.isSuccess(task.getReturnCode())) {
                    activity.muxVideo(startMs, callbackFn, outputName);
                } else {
                    activity.getDuetAudioFile().delete();
                    if (callbackFn != null) {
                        callbackFn.invoke();
                    } else {
                        SingVideoActivity.scheduleSeek(activity, "convert_duet_video_to_audio_failed", startMs);
                    }
                }
                return unit;
            }
            default: {
                // Starts the scheduled playback if this request is still the current one.
                PlaybackScheduler scheduler = (PlaybackScheduler) session;
                PlaybackStartRequest request = (PlaybackStartRequest) host;
                DispatchLambda dispatch = (DispatchLambda) payload;
                ActionDispatcher dispatcher = (ActionDispatcher) callback;
                ClockSyncMarker clockSyncMarker = scheduler.clock;
                PlaybackSchedulerMetrics metrics = scheduler.metrics;
                // Both the start time and the request must still match; currentRequest is cleared
                // at once, so a repeated run for the same non-null request fails this check and
                // does nothing.
                if (scheduler.lastStartTimeMilliseconds == startMs && Intrinsics.areEqual(scheduler.currentRequest, request)) {
                    scheduler.currentRequest = null;
                    ClockSynchronizer synchronizer = (ClockSynchronizer) clockSyncMarker;
                    Long estimate = synchronizer.estimatedServerTime();
                    // Having no server time estimate counts as a rejected start.
                    if (estimate == null) {
                        metrics.rejectedStarts += 1L;
                        dispatcher.invoke(ClockReliable.ClockReliable);
                    } else {
                        ClockError.ClockUnreliable unreliable = scheduler.computeStartResult(request);
                        if (unreliable != null) {
                            metrics.rejectedStarts += 1L;
                            dispatcher.invoke(unreliable);
                        } else {
                            // Lateness is server time past the requested start, floored at zero:
                            // an estimate of 10250 against startAt 10000 gives 250, while 9900
                            // gives -100, clamped to 0.
                            long lateness = estimate - request.startAtMilliseconds;
                            if (lateness < 0L) {
                                lateness = 0L;
                            }
                            // Only lateness strictly above the tolerance is rejected: with
                            // tolerance 200, lateness 250 dispatches StartTooLate(250), while
                            // lateness 200 still starts.
                            if (lateness > scheduler.startToleranceMilliseconds) {
                                metrics.rejectedStarts += 1L;
                                dispatcher.invoke(new ClockError.StartTooLate(lateness));
                            } else {
                                // An accepted start counts as late when lateness is positive and
                                // as on time otherwise; the maximum skew changes only for accepted
                                // starts.
                                if (lateness > 0L) {
                                    metrics.lateStarts += 1L;
                                } else {
                                    metrics.onTimeStarts += 1L;
                                }
                                metrics.maximumStartSkewMilliseconds = Math.max(metrics.maximumStartSkewMilliseconds, lateness);
                                // Accepted starts go to dispatch rather than dispatcher, carrying
                                // the estimate that was used and the synchronizer's current
                                // sample.
                                dispatch.invoke(new PlaybackStart(request, estimate, lateness, synchronizer.currentSample()));
                            }
                        }
                    }
                }
                return unit;
            }
        }
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    /**
     * The scheduler, request, dispatch and dispatcher fill session, host, payload and callback for
     * the default branch of invoke.
     */
    public DuetConvertTask(PlaybackScheduler scheduler, PlaybackStartRequest request, long startMs,
            DispatchLambda dispatch, ActionDispatcher dispatcher) {
        this.branch = 4;
        this.session = scheduler;
        this.host = request;
        this.startMs = startMs;
        this.payload = dispatch;
        this.callback = dispatcher;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
