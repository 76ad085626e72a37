/*
 * Receives the end of an FFmpeg session and hands the session, the export's three files and its
 * timestamp to ExportResultRunnable on the activity's UI thread.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import java.io.File;

public final class ExportCallback implements com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback {
    public final int kind;
    public final SingVideoActivity activity;
    public final long timestamp;
    public final File inputFile;
    public final File outputFile;
    public final File tempFile;

    public ExportCallback(SingVideoActivity activity, long timestamp, File inputFile, File outputFile, File tempFile, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.timestamp = timestamp;
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.tempFile = tempFile;
    }

    /**
     * The callback may arrive on a worker thread, so the result is posted with runOnUiThread
     * before the runnable touches any view. Kind 0 passes 0 to the runnable and every other kind
     * passes 1.
     */
    @Override
    public final void apply(com.antonkarpenko.ffmpegkit.FFmpegSession session) {
        switch (kind) {
            case 0: {
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                this.activity.runOnUiThread(new ExportResultRunnable(this.activity, this.timestamp, session, this.inputFile, this.outputFile, this.tempFile, 0));
                return;
            }
            default: {
                SingVideoActivity.Companion companion2 = SingVideoActivity.Companion;
                this.activity.runOnUiThread(new ExportResultRunnable(this.activity, this.timestamp, session, this.inputFile, this.outputFile, this.tempFile, 1));
                return;
            }
        }
    }
}
