/*
 * Two-argument progress callback that keeps the total length given at construction. Each call
 * unboxes both arguments as Long and posts a PostUploadProgressTask to the UI thread.
 */
package app.audio3;

import com.fenmevik.karaoke.ui.screen.process.PostActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostTimeCallback implements Function2 {
    public final PostActivity activity;
    /**
     * Total length passed unchanged into every progress task this callback creates.
     */
    public final long length;

    public PostTimeCallback(PostActivity postActivity, long j) {
        this.activity = postActivity;
        this.length = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Long) obj).longValue();
        long longValue2 = ((Long) obj2).longValue();
        PostActivity.Companion companion = PostActivity.Companion;
        PostActivity postActivity = this.activity;
        long length = this.length;
        // Argument order is swapped: the second value is passed before the first in the task's
        // constructor.
        postActivity.runOnUiThread(new PostUploadProgressTask(postActivity, length, longValue2, longValue));
        return Unit.INSTANCE;
    }
}
