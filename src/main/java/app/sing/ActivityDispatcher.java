/*
 * Carries the state of one step across an FFmpeg session. When the session completes, apply()
 * moves to the activity's UI thread and runs a DuetStartTask. That task gets every stored field
 * plus the finished session, and its variant is 0 for a SingActivity and 1 for a
 * SingVideoActivity.
 */
package app.sing;

import media.MediaInfo;
import app.viewmodel.BaseActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.List;

public final class ActivityDispatcher implements com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback {
    public final int kind;
    public final BaseActivity activity;
    public final long timeMs;
    public final String path;
    public final MediaInfo info;
    public final File file;
    public final Function0 onResult;
    public final int flags;
    public final List items;
    public final File outputFile;

    /**
     * kind is the last parameter. activity must be a SingActivity when kind is 0 and a
     * SingVideoActivity for any other kind, because apply casts it without checking.
     */
    public ActivityDispatcher(BaseActivity activity, long timeMs, String path, MediaInfo info, File file, Function0 onResult, int flags, List items, File outputFile, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.timeMs = timeMs;
        this.path = path;
        this.info = info;
        this.file = file;
        this.onResult = onResult;
        this.flags = flags;
        this.items = items;
        this.outputFile = outputFile;
    }

    @Override
    public final void apply(com.antonkarpenko.ffmpegkit.FFmpegSession ffmpegCommand) {
        // runOnUiThread puts the task on the activity's main thread whatever thread FFmpegKit
        // completes the session on, so the task may touch views.
        switch (this.kind) {
            case 0:
                SingActivity activity = (SingActivity) this.activity;
                SingActivity.Companion companion = SingActivity.Companion;
                activity.runOnUiThread(new DuetStartTask(activity, this.timeMs, this.path, this.info, ffmpegCommand, this.file, this.onResult, this.flags, this.items, this.outputFile, 0));
                return;
            // Every kind other than 0 takes this branch, not only 1, so a kind of 3 also builds
            // the video variant.
            default:
                SingVideoActivity activity2 = (SingVideoActivity) this.activity;
                SingVideoActivity.Companion2 companion2 = SingVideoActivity.Companion;
                activity2.runOnUiThread(new DuetStartTask(activity2, this.timeMs, this.path, this.info, ffmpegCommand, this.file, this.onResult, this.flags, this.items, this.outputFile, 1));
                return;
        }
    }
}
