/*
 * Reports the progress of one S3 transfer to the app log only. Completion logs the object's URL
 * for the stored key, progress logs a whole percentage, and errors log the exception; no UI or
 * other state is touched.
 */
package app.audio3;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.fenmevik.karaoke.data.common.S3FileStore;

import app.binding.view.AppUtilsKt;

public final class OriginalUploadListener implements TransferListener {
    public final S3FileStore fileStore;
    public final String key;

    public OriginalUploadListener(S3FileStore fileStore, String key) {
        this.fileStore = fileStore;
        this.key = key;
    }

    @Override
    public final void onStateChanged(int id, TransferState state) {
        // States other than COMPLETED, including FAILED and CANCELED, produce no log line.
        if (state == TransferState.COMPLETED) {
            String checkPathUriAndRemake = this.fileStore.getUrl(this.key);
            String var4 = "S3 original Upload Completed " + checkPathUriAndRemake;
            AppUtilsKt.logMessage(var4);
        }
    }

    @Override
    public final void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // Unknown or zero totals are skipped so nothing is divided by zero. For example, 300 of
        // 1200 bytes logs 25, and integer division drops any fraction.
        if (bytesTotal > 0) {
            String s = "S3 original Upload Progress " + ((bytesCurrent * 100) / bytesTotal);
            AppUtilsKt.logMessage(s);
        }
    }

    @Override
    public final void onError(int id, Exception ex) {
        String s = "S3 original Upload " + ex;
        AppUtilsKt.logMessage(s);
    }
}
