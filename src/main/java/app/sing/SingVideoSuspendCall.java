/*
 * A continuation object for resuming SingVideoActivity.awaitPlaybackReady. It keeps the pending
 * value, resumed result and label between suspensions.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

public final class SingVideoSuspendCall extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public fy.r_2 pending;
    public Object result;
    public int label;
    public final SingVideoActivity this$0;

    public SingVideoSuspendCall(SingVideoActivity singVideoActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = singVideoActivity;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters awaitPlaybackReady with this object after storing the resumed value. The high
        // bit set on label marks the call as a resumption.
        return SingVideoActivity.awaitPlaybackReady(this.this$0, 0, this);
    }
}
