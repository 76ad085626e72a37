/*
 * A continuation object for resuming SingActivity.runFfmpeg. It keeps the token, reason, resumed
 * result and label between suspensions.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

public final class SingActivitySuspendCall extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long token;
    public String reason;
    public Object result;
    public int label;
    public final SingActivity this$0;

    public SingActivitySuspendCall(SingActivity singActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = singActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks this call as a resumption. The 0L and null arguments go
        // along with that re-entry.
        this.label |= Integer.MIN_VALUE;
        SingActivity.Companion companion = SingActivity.Companion;
        return this.this$0.runFfmpeg(0L, null, null, this);
    }
}
