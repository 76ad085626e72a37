/*
 * Posts a render completion step to the activity, using the session, files and time it was built
 * with. Kind 0 builds the RenderCompletionTask with outputFile before timeMs and labels the step
 * seek_timeline_render. Any other kind passes timeMs before outputFile, which selects a different
 * constructor overload, and labels the step concat_audio_final.
 */
package app.sing;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

public final class SingRenderRunnable implements Runnable {
    public final int kind;
    public final SingVideoActivity activity;
    public final FFmpegSession session;
    public final File sourceFile;
    public final File tempFile;
    public final long timeMs;
    public final File outputFile;

    /**
     * The three File parameters map in order to sourceFile, tempFile and outputFile. timeMs goes
     * both to runStep and into the task.
     */
    public SingRenderRunnable(SingVideoActivity singVideoActivity, long timeMs, FFmpegSession session, File file, File file2, File file3, int kind) {
        this.kind = kind;
        this.activity = singVideoActivity;
        this.timeMs = timeMs;
        this.session = session;
        this.sourceFile = file;
        this.tempFile = file2;
        this.outputFile = file3;
    }

    @Override
    public final void run() {
        // Any kind other than 0, not just 1, takes the concat branch.
        switch (this.kind) {
            case 0:
                this.activity.runStep(
                        this.timeMs,
                        new RenderCompletionTask(
                                this.session,
                                this.sourceFile,
                                this.tempFile,
                                this.activity,
                                this.outputFile,
                                this.timeMs),
                        "seek_timeline_render");
                break;
            default:
                this.activity.runStep(
                        this.timeMs,
                        new RenderCompletionTask(
                                this.session,
                                this.sourceFile,
                                this.tempFile,
                                this.activity,
                                this.timeMs,
                                this.outputFile),
                        "concat_audio_final");
                break;
        }
    }
}
