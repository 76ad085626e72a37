/*
 * Shows upload progress for one recording on the post screen, as a Runnable for the UI thread. It
 * logs a whole percentage and writes it into the progress message, but only while that recording
 * is still the activity's active upload.
 */
package app.audio3;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;

import app.binding.view.AppUtilsKt;
import app.databinding.RecordingBaseBinding;

public final class PostUploadProgressTask implements Runnable {
    public final PostActivity activity;
    public final long recordingId;
    public final long totalBytes;
    public final long bytesSent;

    public PostUploadProgressTask(PostActivity activity, long recordingId, long totalBytes, long bytesSent) {
        this.activity = activity;
        this.recordingId = recordingId;
        this.totalBytes = totalBytes;
        this.bytesSent = bytesSent;
    }

    @Override
    public final void run() {
        PostActivity this_apply = this.activity;
        long j = this.recordingId;
        long cppResult = this.totalBytes;
        long d$2 = this.bytesSent;
        PostActivity.Companion companion = PostActivity.Companion;
        // Tasks for an upload that is no longer active are ignored, and a zero total skips the
        // division.
        if (this_apply.isActiveUpload(j) && cppResult > 0) {
            // Uses integer division: 512 of 2048 bytes gives 25, which is shown as the uploading
            // text followed by "25%".
            long percent = (d$2 * 100) / cppResult;
            String string = "S3 uploadRecordingFile Upload Progress " + percent;
            AppUtilsKt.logMessage(string);
            ((RecordingBaseBinding) this_apply.getViewBinding()).txtMessageProgress.setText(this_apply.getString(R.string.message_recording_uploading) + percent + "%");
        }
    }
}
