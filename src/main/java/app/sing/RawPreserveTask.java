/*
 * Decides what follows a raw-recording step: when preserveRaw is true and rawFile exists, it
 * launches an archive coroutine in the host's lifecycle scope, and otherwise it reports the error
 * string with the tag "raw_preserve_failed". Mode 0 drives SingActivity with
 * TimelineArchiveCoroutine and showError; any other mode drives SingVideoActivity with
 * TimelineArchiveJob and startSingAtPosition.
 */
package app.sing;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import app.viewmodel.BaseActivity;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.io.File;

public final class RawPreserveTask implements Function0 {
    /**
     * Any non-zero value takes the SingVideoActivity path, so the host must be that type.
     */
    public final int mode;
    public final boolean preserveRaw;
    public final File rawFile;
    public final BaseActivity host;
    public final long startMs;

    public RawPreserveTask(boolean preserveRaw, File rawFile, BaseActivity host,
            long startMs, int mode) {
        this.mode = mode;
        this.preserveRaw = preserveRaw;
        this.rawFile = rawFile;
        this.host = host;
        this.startMs = startMs;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        BaseActivity host = this.host;
        boolean preserveRaw = this.preserveRaw;
        switch (mode) {
            case 0: {
                SingActivity activity = (SingActivity) host;
                SingActivity.Companion companion = SingActivity.Companion;
                long startMs = this.startMs;
                // Both conditions are needed: a false preserveRaw or a missing raw file each lead
                // to the error call below.
                if (preserveRaw) {
                    File rawFile = this.rawFile;
                    if (rawFile.exists()) {
                        // The lifecycle scope cancels the coroutine when the activity is
                        // destroyed; the two nulls with mask 3 keep the default context and start
                        // mode, and the returned job is not kept.
                        BuildersKt.launch$default(
                                LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                                new TimelineArchiveCoroutine(rawFile, activity, startMs, null),
                                3, null);
                        // Returning here means the error call runs only when nothing was launched.
                        return unit;
                    }
                }
                activity.showError(R.string.message_error, "raw_preserve_failed", startMs);
                return unit;
            }
            default: {
                SingVideoActivity activity = (SingVideoActivity) host;
                SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
                long startMs = this.startMs;
                if (preserveRaw) {
                    File rawFile = this.rawFile;
                    if (rawFile.exists()) {
                        BuildersKt.launch$default(
                                LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                                new TimelineArchiveJob(rawFile, activity, startMs, null),
                                3, null);
                        return unit;
                    }
                }
                // The video screen passes the same error resource and tag to startSingAtPosition.
                activity.startSingAtPosition(R.string.message_error, "raw_preserve_failed", startMs);
                return unit;
            }
        }
    }
}
