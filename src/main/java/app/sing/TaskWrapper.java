/*
 * Receives the completion of an FFmpeg session and passes it to the UI thread of the activity that
 * started it. kind picks both the activity type and the payload type. Kinds 0 and 1 go to
 * SingActivity, with a String path or a File. Kind 2 and any other kind go to SingVideoActivity,
 * with a File or a String path. In each case a SingTaskRunnable of kind 1 to 4 gets the start
 * time, the session, the completion callback, the payload and the activity, and does the actual
 * work.
 */
package app.sing;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import app.dispatch.SingTaskRunnable;
import app.viewmodel.BaseActivity;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TaskWrapper implements FFmpegSessionCompleteCallback {

    public final int kind;

    public final Object owner;

    public final Object payload;

    public final Object extra;

    public final long time;

    @Override
    public void apply(FFmpegSession session) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                SingActivity singActivity = (SingActivity) owner;
                String path = (String) payload;
                Function0 onComplete = (Function0) extra;
                // Posting through runOnUiThread lets the runnable touch views whatever thread
                // apply arrives on.
                singActivity.runOnUiThread(new SingTaskRunnable(1, time, session, onComplete, path, singActivity));
                return;
            }
            case 1: {
                SingActivity singActivity = (SingActivity) owner;
                File file = (File) payload;
                Function0 onComplete = (Function0) extra;
                singActivity.runOnUiThread(new SingTaskRunnable(2, time, session, onComplete, file, singActivity));
                return;
            }
            case 2: {
                SingVideoActivity singVideoActivity = (SingVideoActivity) owner;
                File file = (File) payload;
                Function0 onComplete = (Function0) extra;
                singVideoActivity.runOnUiThread(new SingTaskRunnable(3, time, session, onComplete, file, singVideoActivity));
                return;
            }
            default: {
                SingVideoActivity singVideoActivity = (SingVideoActivity) owner;
                String path = (String) payload;
                Function0 onComplete = (Function0) extra;
                singVideoActivity.runOnUiThread(new SingTaskRunnable(4, time, session, onComplete, path, singVideoActivity));
                return;
            }
        }
    }


    /**
     * owner, payload and onComplete are stored untyped. A payload or owner that does not fit the
     * kind fails with a ClassCastException only when the session completes.
     */
    public TaskWrapper(BaseActivity baseActivity, long time, Object payload, Function0 onComplete, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
        this.time = time;
        this.payload = payload;
        this.extra = onComplete;
    }
}
