/*
 * Watches the S3 transfer of one recording for the post screen. On completion, it first disposes
 * the upload. Then, if this recording is still the active upload, it logs the object's URL and
 * hands it to postUploadedRecording. Failure, cancellation or an error calls onUploadFailed with
 * the id. Progress events log a percentage and show it in the progress message, and events for a
 * recording that is no longer active are not reported to the screen.
 */
package app.audio3;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.S3FileStore;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;

import app.binding.view.AppUtilsKt;
import app.databinding.RecordingBaseBinding;

public final class RecordingUploadListener implements TransferListener {
    public final PostActivity activity;
    public final long recordingId;
    public final S3FileStore fileStore;
    public final String key;

    public RecordingUploadListener(PostActivity activity, long recordingId, S3FileStore fileStore, String key) {
        this.activity = activity;
        this.recordingId = recordingId;
        this.fileStore = fileStore;
        this.key = key;
    }

    @Override
    public final void onStateChanged(int id, TransferState tagInit) {
        // disposeUpload(false) runs on every completion, before and regardless of the
        // active-upload check below.
        if (tagInit == TransferState.COMPLETED) {
            PostActivity.Companion companion = PostActivity.Companion;
            this.activity.disposeUpload(false);
        }
        PostActivity this_with = this.activity;
        long j = this.recordingId;
        PostActivity.Companion companion2 = PostActivity.Companion;
        // Only react while this recording is still the active upload.
        if (this_with.isActiveUpload(j)) {
            if (tagInit == TransferState.COMPLETED) {
                String url = this.fileStore.getUrl(this.key);
                String string = "S3 uploadRecordingFile Upload Completed " + url;
                AppUtilsKt.logMessage(string);
                this_with.postUploadedRecording(url);
            } else if (tagInit == TransferState.FAILED || tagInit == TransferState.CANCELED) {
                this_with.onUploadFailed(j);
            }
        }
    }

    @Override
    public final void onProgressChanged(int id, long bytesCurrent, long totalTemp) {
        PostActivity this_with = this.activity;
        long j = this.recordingId;
        PostActivity.Companion companion = PostActivity.Companion;
        if (this_with.isActiveUpload(j) && totalTemp > 0) {
            long totalBytes = bytesCurrent;
            // 750 of 1000 bytes gives 75, shown as "75%" after the uploading text. A zero total is
            // skipped above, so there is no division by zero.
            long temp = (totalBytes * 100) / totalTemp;
            String string = "S3 uploadRecordingFile Upload Progress " + temp;
            AppUtilsKt.logMessage(string);
            ((RecordingBaseBinding) this_with.getViewBinding()).txtMessageProgress.setText(this_with.getString(R.string.message_recording_uploading) + temp + "%");
        }
    }

    @Override
    public final void onError(int id, Exception ex) {
        PostActivity this_with = this.activity;
        long j = this.recordingId;
        PostActivity.Companion companion = PostActivity.Companion;
        // As with completion, the upload is disposed before the check on whether this recording is
        // still active.
        this_with.disposeUpload(false);
        if (!this_with.isActiveUpload(j)) {
            return;
        }
        String string = "S3 uploadRecordingFile Upload onError" + ex;
        AppUtilsKt.logMessage(string);
        this_with.onUploadFailed(j);
    }
}
