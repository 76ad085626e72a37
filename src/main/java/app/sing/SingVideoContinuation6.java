/*
 * Holds the suspended state for SingVideoActivity.resumeOrStartRecording; on resumption it saves
 * the result, sets the sign bit of label to mark the call as a resume, and re-enters that function
 * with itself.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingVideoContinuation6 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SingVideoActivity this$0;

    public SingVideoContinuation6(SingVideoActivity singVideoActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = singVideoActivity;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return SingVideoActivity.resumeOrStartRecording(this.this$0, this);
    }
}
