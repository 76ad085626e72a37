/*
 * Logs an upload percentage as a Runnable, with no UI update. For example, 300 of 1200 bytes logs
 * 25, and a zero or negative total logs nothing.
 */
package app.audio3;

import com.fenmevik.karaoke.ui.screen.process.PostActivity;

import app.binding.view.AppUtilsKt;

public final class UploadProgressLogger implements Runnable {
    public final long totalBytes;
    public final long sentBytes;

    public UploadProgressLogger(long totalBytes, long sentBytes) {
        this.totalBytes = totalBytes;
        this.sentBytes = sentBytes;
    }

    @Override
    public final void run() {
        long total = this.totalBytes;
        long sent = this.sentBytes;
        PostActivity.Companion companion = PostActivity.Companion;
        if (total > 0) {
            // Integer division drops fractions, so 1 of 3 bytes logs 33.
            String string = "S3 original Upload Progress " + ((sent * 100) / total);
            AppUtilsKt.logMessage(string);
        }
    }
}
