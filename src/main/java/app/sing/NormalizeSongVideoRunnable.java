/*
 * Carries an FFmpeg session, three files and a completion task. When run, it gives
 * reportDownloadStage the start time, a new NormalizeSongVideoTask over the same values, and the
 * stage label "normalize_song_video_playback". The file handling itself happens in that task.
 */
package app.sing;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

public final class NormalizeSongVideoRunnable implements Runnable {
    public final long startTime;
    public final SingVideoActivity activity;
    public final File tempFile;
    public final SingVideoPrepareTask onDone;
    public final File sourceFile;
    public final File outputFile;
    public final FFmpegSession session;

    public NormalizeSongVideoRunnable(SingVideoActivity activity, long startTime, FFmpegSession session, File sourceFile, File tempFile, File outputFile, SingVideoPrepareTask onDone) {
        this.activity = activity;
        this.startTime = startTime;
        this.session = session;
        this.sourceFile = sourceFile;
        this.tempFile = tempFile;
        this.outputFile = outputFile;
        this.onDone = onDone;
    }

    /**
     * The files go on in the order source, temp, output, matching the task's constructor; swapping
     * them would make the task copy or delete the wrong file.
     */
    @Override
    public final void run() {
        SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
        this.activity.reportDownloadStage(this.startTime, new NormalizeSongVideoTask(this.session, this.activity, this.sourceFile, this.tempFile, this.outputFile, this.onDone), "normalize_song_video_playback");
    }
}
