/*
 * A continuation object for resuming SingVideoActivity.retryVoiceDuration. Between suspensions it
 * keeps the level, token, source and target files, attempt count, resumed result and label.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

public final class SingVideoRenderCall extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public float level;
    public long token;
    public File sourceFile;
    public File targetFile;
    /**
     * Holds the attempt count across suspensions so that the retry can continue from where it
     * stopped.
     */
    public int attempt;
    public Object result;
    public int label;
    public final SingVideoActivity this$0;

    public SingVideoRenderCall(SingVideoActivity singVideoActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = singVideoActivity;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The high bit set on label marks this call as a resumption of retryVoiceDuration. The
        // zero and null arguments go along with that re-entry.
        return SingVideoActivity.retryVoiceDuration(this.this$0, 0.0f, 0L, null, null, null, 0, this);
    }
}
