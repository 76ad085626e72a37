/*
 * Resumption object for SingActivity.continueSeek. invokeSuspend records the incoming result, sets
 * the sign bit of label and re-enters continueSeek with zero arguments and this object; startTime
 * and index are left for that method.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingActivityContinuation22 extends ContinuationImpl {
    public final SingActivity activity;
    public Object result;
    public long startTime;
    public int index;
    public int label;

    public SingActivityContinuation22(SingActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SingActivity.continueSeek(this.activity, 0L, 0, this);
    }
}
