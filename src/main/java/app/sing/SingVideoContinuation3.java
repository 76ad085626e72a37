/*
 * Holds suspension state, a label and a pending Deferred, for
 * SingVideoActivity.awaitFirstVideoFrame, and calls that method again when resumed.
 */
package app.sing;

import app.di.Deferred;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingVideoContinuation3 extends ContinuationImpl {
    public String label;
    public Deferred pendingState;
    public Object result;
    public int resumeFlags;
    public final SingVideoActivity activity;

    public SingVideoContinuation3(SingVideoActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // The resume value is kept in result and the sign bit of resumeFlags is set before
        // re-entry with a null first argument and this object.
        this.resumeFlags |= Integer.MIN_VALUE;
        SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
        return this.activity.awaitFirstVideoFrame(null, this);
    }
}
