/*
 * Completion callback for an FFmpeg session on the video sing screen: apply posts a
 * NormalizeSongVideoRunnable to the activity's UI thread with the finished session, the three
 * files and the prepare task.
 */
package app.sing;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

public final class VideoSessionCallback implements FFmpegSessionCompleteCallback {
    public final SingVideoActivity activity;
    public final long startMs;
    public final File videoFile;
    public final File audioFile;
    public final File outputFile;
    public final SingVideoPrepareTask callback;

    public VideoSessionCallback(SingVideoActivity activity, long startMs, File videoFile,
            File audioFile, File outputFile, SingVideoPrepareTask callback) {
        this.activity = activity;
        this.startMs = startMs;
        this.videoFile = videoFile;
        this.audioFile = audioFile;
        this.outputFile = outputFile;
        this.callback = callback;
    }

    @Override
    public final void apply(FFmpegSession session) {
        SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
        SingVideoActivity activity = this.activity;
        long startMs = this.startMs;
        File videoFile = this.videoFile;
        File audioFile = this.audioFile;
        File outputFile = this.outputFile;
        SingVideoPrepareTask callback = this.callback;
        // apply does no work itself and does not read the session's return code; runOnUiThread
        // runs the runnable at once if already on the UI thread and queues it otherwise.
        activity.runOnUiThread(new NormalizeSongVideoRunnable(
                activity, startMs, session, videoFile, audioFile, outputFile, callback));
    }
}
