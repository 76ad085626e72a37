/*
 * Deferred action for the sing screens, in which the meaning of context, data and source depends
 * on kind, which the chosen constructor sets. Kinds 0 and 2 clean up after a failed duet download
 * on SingActivity and SingVideoActivity. Kinds 1 and 3 start an asynchronous FFmpeg render of a
 * seek timeline plan. Kind 4 finishes with a status that records whether a duration sync plan
 * existed. Each branch returns Unit.
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import app.chat.Helpers;
import app.util2.AppUtils;
import app.viewmodel.BaseActivity;
import audio2.AudioFormat2;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import audio.AudioError;
import com.antonkarpenko.ffmpegkit.FFmpegKit;

import java.io.File;

public final class SingTask implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke, and therefore how the three Object fields are cast. Any value
     * above 3 runs the duration sync branch.
     */
    public final int kind;
    public final Object context;
    public final Object data;
    public final Object source;
    public final long timeMs;

    /**
     * Used for kinds 0 and 2: data is the partial download, source is the error and context is the
     * activity. The activity must be a SingActivity for kind 0 and a SingVideoActivity for kind 2,
     * or the cast in invoke throws.
     */
    public SingTask(File file, AudioError audioError, BaseActivity activity, long timeMs, int kind) {
        this.kind = kind;
        this.data = file;
        this.source = audioError;
        this.context = activity;
        this.timeMs = timeMs;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        long timeMs = this.timeMs;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object context = this.context;
        Object obj = this.source;
        Object data = this.data;
        switch (kind) {
            case 0:
                File file = (File) data;
                AudioError error = (AudioError) obj;
                SingActivity activity = (SingActivity) context;
                // The partial file is removed before the failure is logged and reported, and the
                // result of delete is not checked.
                file.delete();
                Helpers.appendAndLog(new StringBuilder("Download recording duet: "), error.message);
                SingActivity.reportDownloadFailure(activity, timeMs, "download_duet_video_failed");
                return unit;
            case 1:
                SeekTimelineRenderPlan plan = (SeekTimelineRenderPlan) obj;
                SingActivity activity2 = (SingActivity) context;
                File file2 = (File) data;
                long timeMs2 = this.timeMs;
                if (plan != null) {
                    String sessionDir = activity2.sessionDir;
                    // The temp name is fileBaseName + "-tmp" + the WAV extension, placed in
                    // sessionDir. The seek output also goes in sessionDir, named by appendFileName
                    // with "-seek".
                    StringBuilder builder = new StringBuilder().append(activity2.fileBaseName).append("-tmp");
                    AudioFormat2 format = AudioFormat2.WAV;
                    String tempName = builder.append(format.getExtension()).toString();
                    File tempFile = new File(sessionDir, tempName);
                    String seekName = AppUtils.appendFileName(new StringBuilder(), activity2.fileBaseName, "-seek", format);
                    File outputFile = new File(activity2.sessionDir, seekName);
                    AppUtilsKt.logMessage("[SingActivity][seek_timeline] render clips=" + plan.clipMetadata.size() + " normalize=" + plan.requiresNormalization);
                    // executeAsync returns at once. The callback gets the activity, the time, the
                    // source file and both new files.
                    FFmpegKit.executeAsync(plan.command, new SingFfmpegCallback(activity2, timeMs2, file2, tempFile, outputFile, 0));
                } else {
                    // Without a plan no files are created, and the seek timeline fails with
                    // missing_render_plan.
                    activity2.failSeekTimeline(timeMs2, "missing_render_plan");
                }
                return unit;
            case 2:
                File file3 = (File) data;
                AudioError error2 = (AudioError) obj;
                SingVideoActivity activity3 = (SingVideoActivity) context;
                file3.delete();
                Helpers.appendAndLog(new StringBuilder("Download recording duet: "), error2.message);
                SingVideoActivity.scheduleSeek(activity3, "download_duet_video_failed", timeMs);
                return unit;
            case 3:
                SeekTimelineRenderPlan plan2 = (SeekTimelineRenderPlan) obj;
                SingVideoActivity activity4 = (SingVideoActivity) context;
                File file4 = (File) data;
                long timeMs3 = this.timeMs;
                if (plan2 != null) {
                    // Same naming as kind 1, but both files go in cacheDirPath and completion goes
                    // to ExportCallback.
                    String sessionDir2 = activity4.cacheDirPath;
                    StringBuilder builder2 = new StringBuilder().append(activity4.fileBaseName).append("-tmp");
                    AudioFormat2 format2 = AudioFormat2.WAV;
                    String tempName2 = builder2.append(format2.getExtension()).toString();
                    File tempFile2 = new File(sessionDir2, tempName2);
                    String seekName2 = AppUtils.appendFileName(new StringBuilder(), activity4.fileBaseName, "-seek", format2);
                    File outputFile2 = new File(activity4.cacheDirPath, seekName2);
                    AppUtilsKt.logMessage("[SingVideoActivity][seek_timeline] render clips=" + plan2.clipMetadata.size() + " normalize=" + plan2.requiresNormalization);
                    FFmpegKit.executeAsync(plan2.command, new ExportCallback(activity4, timeMs3, file4, tempFile2, outputFile2, 0));
                } else {
                    activity4.finalizeSeekFailure(timeMs3, "missing_render_plan");
                }
                return unit;
            default:
                SingVideoActivity.VideoVoiceDurationSyncPlan videoVoiceDurationSyncPlan = (SingVideoActivity.VideoVoiceDurationSyncPlan) data;
                SingVideoActivity activity5 = (SingVideoActivity) obj;
                String baseStatus = (String) context;
                // The plan only decides the status suffix. For example, status "done" with a plan
                // routes "done_duration_sync_observed", and without a plan the suffix is
                // _duration_sync_skipped. The durations are only logged (action=observe_only) and
                // never applied.
                if (videoVoiceDurationSyncPlan == null) {
                    String skipped = Helpers.concatStrings(baseStatus, "_duration_sync_skipped");
                    activity5.finalizeAndRoute(timeMs, skipped);
                } else {
                    AppUtilsKt.logMessage("[SingVideoActivity][video_voice_sync] videoMs=" + videoVoiceDurationSyncPlan.videoDurationMs + " voiceMs=" + videoVoiceDurationSyncPlan.voiceDurationMs + " deltaMs=" + videoVoiceDurationSyncPlan.durationDeltaMs + " action=observe_only");
                    String observed = baseStatus + "_duration_sync_observed";
                    activity5.finalizeAndRoute(timeMs, observed);
                }
                return unit;
        }
    }

    /**
     * Used for kinds 1 and 3: source holds the render plan, which may be null, and data holds the
     * source file.
     */
    public SingTask(SeekTimelineRenderPlan data, BaseActivity context, long timeMs, File source, int kind) {
        this.kind = kind;
        this.source = data;
        this.context = context;
        this.timeMs = timeMs;
        this.data = source;
    }

    /**
     * Always kind 4. Here data is the plan, source is the activity and context is the base status
     * string.
     */
    public SingTask(SingVideoActivity.VideoVoiceDurationSyncPlan videoVoiceDurationSyncPlan, SingVideoActivity singVideoActivity, long timeMs, String baseStatus) {
        this.kind = 4;
        this.data = videoVoiceDurationSyncPlan;
        this.source = singVideoActivity;
        this.timeMs = timeMs;
        this.context = baseStatus;
    }
}
