/*
 * Runs one of two exits from the post screen after the user confirms in a bottom sheet. Kind 0
 * saves the current draft and announces it, and any other kind discards the recording's files.
 * Both paths end by dismissing the dialog and then finishing the PostActivity, so the dialog is
 * gone before the activity that owns its window closes.
 */
package app.audio3;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;

import app.binding.view.AppUtilsKt;
import app.binding.view.DirectoryUtils;
import app.databinding.RecordingBaseBinding;
import app.entity.RecordingEntity;
import app.sing.DuetViewModel;
import app.sing.RoomJoinedUpdate;
import app.support.CompatUtils;
import kotlin.io.FilesKt;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.events.DraftSavedEvent;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public final class PostDialogAction implements Function0 {
    public final PostActivity activity;
    public final BottomSheetDialog dialog;
    /**
     * 0 saves the draft; any other value deletes the recording.
     */
    public final int kind;

    public PostDialogAction(PostActivity activity, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AppCompatDialog it = this.dialog;
        PostActivity this_apply = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                PostActivity.Companion companion = PostActivity.Companion;
                // The draft comes from the view model's LiveData. If it holds no value, nothing is
                // submitted, but the saved event and the success toast still follow.
                RecordingEntity temp = (RecordingEntity) this_apply.getViewModel().draftLiveData.getValue();
                if (temp != null) {
                    RecordingBaseBinding temp4 = (RecordingBaseBinding) this_apply.getViewBinding();
                    temp.message = temp4.messageInput.getText().toString();
                    temp.privacy = this_apply.privacyLevel;
                    Date field2 = new Date();
                    Locale field1 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(field1, "getDefault(...)");
                    // The timestamp is the current time, formatted for the device's default locale
                    // and stored as a string.
                    temp.updatedAt = String.valueOf(CompatUtils.formatDateTime(field2, field1));
                    this_apply.getViewModel().submit(temp);
                }
                // Posted on the default EventBus so that subscribers elsewhere learn a draft was
                // saved.
                EventBus.getDefault().post(new DraftSavedEvent());
                AppUtilsKt.showToastRes(this_apply, R.string.message_save_draft_success, 1);
                // Dismissing first avoids finishing the activity while its dialog window is still
                // attached.
                it.dismiss();
                this_apply.finish();
                return unit;
            default:
                PostActivity.Companion companion2 = PostActivity.Companion;
                // The same folderName is removed from three base directories: recording, temp and
                // export. Each one is removed only if it exists, and deleteRecursively also
                // removes nested files.
                String it2 = DirectoryUtils.getRecordingDir(this_apply.getApplicationContext()) + "/" + this_apply.folderName;
                File file = new File(it2);
                if (file.exists()) {
                    FilesKt.deleteRecursively(file);
                }
                File file2 = new File(DirectoryUtils.getTempDir(this_apply.getApplicationContext()) + "/" + this_apply.folderName);
                if (file2.exists()) {
                    FilesKt.deleteRecursively(file2);
                }
                File file3 = new File(DirectoryUtils.getExportDir(this_apply.getApplicationContext()) + "/" + this_apply.folderName);
                if (file3.exists()) {
                    FilesKt.deleteRecursively(file3);
                }
                // Only a positive recordingEntityId launches the RoomJoinedUpdate coroutine in the
                // view model's scope. For zero or negative ids, only the files are removed.
                if (this_apply.recordingEntityId > 0) {
                    DuetViewModel viewModel = this_apply.getViewModel();
                    long param2 = this_apply.recordingEntityId;
                    viewModel.getClass();
                    app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RoomJoinedUpdate(viewModel, param2, null, 0), 3);
                }
                // Dismiss and finish come directly after the launch call.
                it.dismiss();
                this_apply.finish();
                return unit;
        }
    }
}
