/*
 * Resumption object for SingVideoActivity.waitForAudioIdle. invokeSuspend saves the incoming
 * result, sets the sign bit of label and calls waitForAudioIdle again with zero arguments and this
 * object.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingVideoActivityContinuation extends ContinuationImpl {
    public final SingVideoActivity activity;
    public Object result;
    /**
     * startTime, index and retries are never written here; only result and label change in this
     * class.
     */
    public long startTime;
    public int index;
    public int retries;
    public int label;

    public SingVideoActivityContinuation(SingVideoActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
        return this.activity.waitForAudioIdle(0, 0L, this);
    }
}
