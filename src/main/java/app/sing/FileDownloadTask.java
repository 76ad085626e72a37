/*
 * Runs one of three follow-up steps for SingActivity once a file is ready, chosen by kind and tied
 * to a token. Kind 0 extracts audio from the file. Kind 1 handles a finished duet audio download.
 * Any other kind finishes up after a voice conversion. The token links each step to the activity's
 * job tracking, through extractAudio, markReady or the FINALIZE completion.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import app.binding.view.AppUtilsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;

import java.io.File;

public final class FileDownloadTask implements Function0 {

    public final int kind;

    public final File file;

    public final SingActivity activity;

    public final long token;

    public FileDownloadTask(int kind, long token, SingActivity singActivity, File dest) {
        this.kind = kind;
        this.file = dest;
        this.activity = singActivity;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        SingActivity singActivity = this.activity;
        long token = this.token;
        File file = this.file;
        switch (kind) {
            case 0:
                String path = file.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                singActivity.extractAudio(path, token, null);
                return unit;
            case 1:
                AppUtilsKt.logMessage("[SingActivity][duet_audio] download_complete codec=" + FilesKt.getExtension(file) + " path=" + file.getPath());
                // The probe runs in the activity's lifecycleScope, and markReady follows without
                // waiting for it, so readiness does not depend on the probe finishing.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(singActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DuetAudioProbeCoroutineKt.probeSingActivityDuetAudio(singActivity, file, "download_complete", continuation));
                singActivity.markReady(token);
                return unit;
            default:
                // The file is deleted first. Then the jobs are cleared and the FINALIZE job is
                // completed under the same reason, all before startProcess, so the process starts
                // with the finalize job already marked done.
                file.delete();
                singActivity.clearJobs("voice_convert_success");
                singActivity.taskManager.complete(JobKind.FINALIZE, token, "voice_convert_success");
                singActivity.startProcess();
                return unit;
        }
    }

    /**
     * This constructor fixes kind 0, the audio extraction step.
     */
    public FileDownloadTask(SingActivity singActivity, File dest, long token) {
        this.kind = 0;
        this.activity = singActivity;
        this.file = dest;
        this.token = token;
    }
}
