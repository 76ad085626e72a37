/*
 * Bundles three no-argument actions for the post screen into one Function0, and the mode given at
 * construction picks which one runs. Mode 0 deletes the file at the activity's voiceFilePath and
 * closes the screen. Mode 1 opens the image screen. Any other mode starts posting the recording.
 * The posting path reads state that PostStorageCallback modes 3 and 4 fill in (hasRecording,
 * hasPlayback, recordingFile and the view model's recording), then hands off to the activity's
 * upload or segment methods.
 */
package app.audio3;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;

import kotlin.Unit;
import app.databinding.ChatRoomBinding2;
import app.entity.RecordingEntity;
import app.enums.DuetMode;
import files.FileOps;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.binding.view.AppUtilsKt;

import java.io.File;

public final class PostActionHandler implements Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own actions, and every other value takes
     * the posting branch.
     */
    public final int mode;
    public final PostActivity activity;

    public PostActionHandler(PostActivity postActivity, int i) {
        this.mode = i;
        this.activity = postActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        PostActivity postActivity = this.activity;
        switch (i) {
            case 0: {
                PostActivity.Companion companion = PostActivity.Companion;
                // String.valueOf turns a null path into the text "null", so the exists check finds
                // nothing and the activity still finishes.
                File file = new File(String.valueOf(postActivity.voiceFilePath));
                if (file.exists()) {
                    FileOps.delete(file);
                }
                postActivity.finish();
                return unit;
            }
            case 1: {
                PostActivity.Companion companion2 = PostActivity.Companion;
                postActivity.startActivityWithTransition(ImageActivity.Companion.newIntent$default(ImageActivity.Companion, postActivity, 0, 26));
                return unit;
            }
            default: {
                PostActivity.Companion companion3 = PostActivity.Companion;
                postActivity.getWindow().setNavigationBarColor(-16777216);
                EditText message = ((ChatRoomBinding2) postActivity.getBinding()).messageInput;
                Intrinsics.checkNotNullExpressionValue(message, "message");
                AppUtilsKt.hideKeyboard(message);
                RecordingEntity value = (RecordingEntity) postActivity.getViewModel().recording.getValue();
                File file2 = postActivity.recordingFile;
                // Posting needs all four of these: the storage info has arrived (hasRecording), a
                // local file has been resolved (hasPlayback), the view model holds a recording,
                // and the file reference is set. If any is missing, the error toast below is shown
                // instead.
                if (postActivity.hasRecording && postActivity.hasPlayback && value != null && file2 != null) {
                    int i2 = value.type;
                    if (file2.exists()) {
                        ((ChatRoomBinding2) postActivity.getBinding()).labelThree.setText(postActivity.getString(R.string.message_recording_uploading));
                        LinearLayout layoutPosting = ((ChatRoomBinding2) postActivity.getBinding()).chatContainer;
                        Intrinsics.checkNotNullExpressionValue(layoutPosting, "layoutPosting");
                        AppUtilsKt.makeVisible(layoutPosting);
                        // Earlier transfers are cancelled and postStartTime is bumped, so each
                        // attempt gets a fresh id. For example, a value of 4 becomes 5, and
                        // currentUploadId is also set to 5.
                        postActivity.cancelTransfers(true);
                        postActivity.postStartTime++;
                        postActivity.currentUploadId = postActivity.postStartTime;
                        // pendingUpload comes from the storage info's isUploadS3 flag and only
                        // chooses uploadFile over uploadAndPost. On both sides, a duet invite that
                        // is not yet a posted recording (status 1 with a positive id) goes through
                        // postSegments first.
                        if (postActivity.pendingUpload) {
                            if (value.status == 1 && value.recordingId > 0) {
                                postActivity.uploadFile();
                            } else if (i2 == DuetMode.DUET_INVITE.getType()) {
                                postActivity.postSegments(postActivity.postStartTime);
                            } else {
                                postActivity.uploadFile();
                            }
                        } else if (value.status == 1 && value.recordingId > 0) {
                            postActivity.uploadAndPost();
                        } else if (i2 == DuetMode.DUET_INVITE.getType()) {
                            postActivity.postSegments(postActivity.postStartTime);
                        } else {
                            postActivity.uploadAndPost();
                        }
                    } else {
                        // The file has vanished, so both request ids are cleared. The duet
                        // callback in PostStorageCallback checks segmentsRequestId, so a late duet
                        // result is then ignored rather than starting an upload.
                        postActivity.segmentsRequestId = 0L;
                        postActivity.currentUploadId = 0L;
                        postActivity.showUploadProgress();
                        AppUtilsKt.showToastRes(postActivity, R.string.message_error, 1);
                    }
                } else {
                    postActivity.showUploadProgress();
                    AppUtilsKt.showToastRes(postActivity, R.string.message_error, 1);
                }
                return unit;
            }
        }
    }
}
