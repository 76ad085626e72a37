package app.sing;

import java.io.File;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

/**
 * The video screen's counterpart of SeekTimelineTask: on the UI thread, hands a finished ffmpeg
 * session and its three files to a VoiceFinalizeTask queued under the finalize token. Kind 0 is
 * the seek timeline render (the checked replace of the target), any other kind the plain move
 * after the final audio concat.
 */
public final class ExportResultRunnable implements Runnable {
    public final SingVideoActivity activity;
    public final long timestamp;
    public final com.antonkarpenko.ffmpegkit.FFmpegSession session;
    public final File sourceFile;
    public final File targetFile;
    public final File oldFile;
    public final int kind;

    public ExportResultRunnable(SingVideoActivity activity, long timestamp, com.antonkarpenko.ffmpegkit.FFmpegSession session, File sourceFile, File targetFile, File oldFile, int kind) {
        this.activity = activity;
        this.timestamp = timestamp;
        this.session = session;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.oldFile = oldFile;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.enqueueFinalize(timestamp, new VoiceFinalizeTask(session, sourceFile, targetFile, activity, oldFile, timestamp), "seek_timeline_render");
        } else {
            activity.enqueueFinalize(timestamp, new VoiceFinalizeTask(session, sourceFile, targetFile, activity, timestamp, oldFile), "concat_audio_final");
        }
    }
}
