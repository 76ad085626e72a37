/*
 * Holds suspension state for SingActivity.waitAudioIdle and calls that method again when resumed.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingActivityContinuation extends ContinuationImpl {
    public int step;
    public int attempt;
    public long startMs;
    public Object result;
    public int resumeFlags;
    public final SingActivity activity;

    public SingActivityContinuation(SingActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Sets the sign bit of resumeFlags after keeping the resume value in result, then
        // re-enters waitAudioIdle with zero arguments and this object as its continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        SingActivity.Companion companion = SingActivity.Companion;
        return this.activity.waitAudioIdle(0, 0L, this);
    }
}
