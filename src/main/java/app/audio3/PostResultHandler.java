/*
 * Receives the outcome of a recording upload request and forwards it, tagged with the recording
 * id, to the PostActivity's UI thread. Kind 0 takes the resulting URL, and any other kind takes an
 * exception.
 */
package app.audio3;

import com.fenmevik.karaoke.ui.screen.process.PostActivity;

import app.sing.ActionRunnable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PostResultHandler implements Function1 {
    public final PostActivity activity;
    public final long recordingId;
    /**
     * 0 treats the argument as a URL string; any other value treats it as an Exception.
     */
    public final int kind;

    public PostResultHandler(PostActivity activity, long recordingId, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.recordingId = recordingId;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object param2 = obj;
        PostActivity this_with = this.activity;
        long j = this.recordingId;
        switch (i) {
            case 0:
                String it = (String) param2;
                PostActivity.Companion companion = PostActivity.Companion;
                // A null argument throws here, before anything is posted.
                Intrinsics.checkNotNullParameter(it, "url");
                // runOnUiThread runs the action at once when already on the UI thread and
                // otherwise queues it there. The codes 3 and 4 are passed to ActionRunnable along
                // with the id, the value and the activity.
                this_with.runOnUiThread(new ActionRunnable(3, j, it, this_with));
                return unit;
            default:
                Exception param4 = (Exception) param2;
                PostActivity.Companion companion2 = PostActivity.Companion;
                Intrinsics.checkNotNullParameter(param4, "ex");
                this_with.runOnUiThread(new ActionRunnable(4, j, param4, this_with));
                return unit;
        }
    }
}
