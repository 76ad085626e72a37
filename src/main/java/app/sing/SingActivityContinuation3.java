/*
 * Coroutine continuation for SingActivity.seekWithHistory that stores a flag and a long across
 * suspension points. Resuming it calls that function again with this object so it can continue
 * from the stored label.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

public final class SingActivityContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean savedFlag;
    public long savedLong;
    public int label;
    public final SingActivity activity;
    public Object result;

    public SingActivityContinuation3(SingActivity singActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = singActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this call as a resumption, so seekWithHistory reads its
        // state from this object rather than from the zero and false arguments.
        this.label |= Integer.MIN_VALUE;
        return SingActivity.seekWithHistory(this.activity, 0L, false, this);
    }
}
